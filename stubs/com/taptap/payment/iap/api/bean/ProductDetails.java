// Stand-in for a TapTap payment product's details.
package com.taptap.payment.iap.api.bean;

public class ProductDetails
{
    public final String productId;
    public final String productType;

    public ProductDetails(String productId, String productType)
    {
        this.productId = productId;
        this.productType = productType;
    }
}
