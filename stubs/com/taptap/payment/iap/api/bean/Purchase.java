// Stand-in for a TapTap payment purchase.
package com.taptap.payment.iap.api.bean;

/**
 * Holds a fixed order id and token.
 */
public class Purchase
{
    final String orderId;
    final String purchaseToken;

    public Purchase(String orderId, String purchaseToken)
    {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId()
    {
        return orderId;
    }

    public String getPurchaseToken()
    {
        return purchaseToken;
    }
}
