// Stand-in for TapTap payment, a billing service not had here. Every client shares one store of
// unfinished purchases. Billing answers unpaid; only tests set paying, to make it pay.
package com.taptap.payment.iap.api;

import android.app.Activity;
import android.util.Log;

import com.taptap.payment.iap.api.bean.ProductDetails;
import com.taptap.payment.iap.api.bean.Purchase;
import com.taptap.payment.protocol.bean.TapPaymentResponseCode;
import com.taptap.payment.protocol.bean.TapPaymentResult;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TapTapIAP
{
    public static boolean paying;
    static final List<Purchase> unfinished = new ArrayList<>();

    public static TapTapIAP newBuilder()
    {
        return new TapTapIAP();
    }

    public TapTapIAP build()
    {
        return this;
    }

    /**
     * Here every non-empty id is found without asking a server.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener)
    {
        List<ProductDetails> details = new ArrayList<>();
        List<String> unfetched = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList)
        {
            if (product.productId == null || product.productId.isEmpty())
            {
                unfetched.add(product.productId);
            } else
            {
                details.add(new ProductDetails(product.productId, product.productType));
            }
        }
        listener.onProductDetailsResponse(new TapPaymentResult(TapPaymentResponseCode.OK), details, unfetched);
    }

    /**
     * Here billing answers at once and ignores the activity, while the real flow opens TapTap's
     * payment screen and answers after the user acts.
     */
    public void launchBillingFlow(Activity activity, BillingFlowParams params, PurchaseUpdatedListener listener)
    {
        String productId = params.productDetailsParams.productDetails.productId;
        Log.i("TapTapIAP", "billing " + productId + " for account " + params.obfuscatedAccountId);
        if (!paying)
        {
            listener.onPurchaseUpdated(new TapPaymentResult(TapPaymentResponseCode.USER_CANCELED), null);
            return;
        }
        Purchase purchase = new Purchase(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        unfinished.add(purchase);
        listener.onPurchaseUpdated(new TapPaymentResult(TapPaymentResponseCode.OK), purchase);
    }

    public void finishPurchaseAsync(FinishPurchaseParams params, FinishPurchaseResponseListener listener)
    {
        for (Purchase purchase : unfinished)
        {
            if (purchase.getOrderId().equals(params.id) && purchase.getPurchaseToken().equals(params.purchaseToken))
            {
                unfinished.remove(purchase);
                listener.onFinishPurchaseResponse(new TapPaymentResult(TapPaymentResponseCode.OK), purchase);
                return;
            }
        }
        listener.onFinishPurchaseResponse(new TapPaymentResult(TapPaymentResponseCode.ITEM_NOT_OWNED), null);
    }

    public void queryUnfinishedPurchaseAsync(PurchasesResponseListener listener)
    {
        listener.onQueryPurchasesResponse(new TapPaymentResult(TapPaymentResponseCode.OK), new ArrayList<>(unfinished));
    }
}
