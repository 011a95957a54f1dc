// Stand-in for TapTap payment's product query; newBuilder gives the params to fill, build returns
// them.
package com.taptap.payment.iap.api;

import java.util.List;

/**
 * newBuilder returns the params object itself and build returns that same instance; Product works
 * alike.
 */
public class QueryProductDetailsParams
{
    List<Product> productList;

    public static QueryProductDetailsParams newBuilder()
    {
        return new QueryProductDetailsParams();
    }

    public QueryProductDetailsParams setProductList(List<Product> products)
    {
        productList = products;
        return this;
    }

    public QueryProductDetailsParams build()
    {
        return this;
    }

    public static class Product
    {
        String productId;
        String productType;

        public static Product newBuilder()
        {
            return new Product();
        }

        public Product setProductId(String id)
        {
            productId = id;
            return this;
        }

        public Product setProductType(String type)
        {
            productType = type;
            return this;
        }

        public Product build()
        {
            return this;
        }
    }
}
