// Stand-in for TapTap payment's product query listener.
package com.taptap.payment.iap.api;

import com.taptap.payment.iap.api.bean.ProductDetails;
import com.taptap.payment.protocol.bean.TapPaymentResult;

import java.util.List;

/**
 * Receives query result, details, unfetched ids.
 */
public interface ProductDetailsResponseListener
{
    void onProductDetailsResponse(TapPaymentResult result, List<ProductDetails> productDetailsList, List<String> unfetchedProductList);
}
