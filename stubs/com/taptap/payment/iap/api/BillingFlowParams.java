// Stand-in for TapTap payment's billing flow request; newBuilder gives the params to fill, build
// returns them.
package com.taptap.payment.iap.api;

import com.taptap.payment.iap.api.bean.ProductDetails;

/**
 * newBuilder makes the params object itself; setters store values and return it, and build returns
 * that same instance unchanged.
 */
public class BillingFlowParams
{
    ProductDetailsParams productDetailsParams;
    String obfuscatedAccountId;

    public static BillingFlowParams newBuilder()
    {
        return new BillingFlowParams();
    }

    public BillingFlowParams setProductDetailsParams(ProductDetailsParams params)
    {
        productDetailsParams = params;
        return this;
    }

    public BillingFlowParams setObfuscatedAccountId(String accountId)
    {
        obfuscatedAccountId = accountId;
        return this;
    }

    public BillingFlowParams build()
    {
        return this;
    }

    public static class ProductDetailsParams
    {
        ProductDetails productDetails;

        public static ProductDetailsParams newBuilder()
        {
            return new ProductDetailsParams();
        }

        public ProductDetailsParams setProductDetails(ProductDetails details)
        {
            productDetails = details;
            return this;
        }

        public ProductDetailsParams build()
        {
            return this;
        }
    }
}
