// Stand-in for TapTap payment's finish request; newBuilder gives the params to fill, build
// returns them.
package com.taptap.payment.iap.api;

public class FinishPurchaseParams
{
    String id;
    String purchaseToken;

    public static FinishPurchaseParams newBuilder()
    {
        return new FinishPurchaseParams();
    }

    public FinishPurchaseParams setId(String orderId)
    {
        id = orderId;
        return this;
    }

    public FinishPurchaseParams setPurchaseToken(String token)
    {
        purchaseToken = token;
        return this;
    }

    public FinishPurchaseParams build()
    {
        return this;
    }
}
