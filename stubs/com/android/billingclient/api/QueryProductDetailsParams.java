// Stand-in for Google Play Billing (com.android.billingclient, not served by Maven Central): QueryProductDetailsParams.
package com.android.billingclient.api;

public class QueryProductDetailsParams {
    public final String productType;

    public QueryProductDetailsParams(String productType) { this.productType = productType; }
}
