// Stand-in for Google Play Billing (com.android.billingclient, not served by Maven Central): QueryProductDetailsParams.Builder, under the name the
// app's code calls (b = product type, a() builds).
package com.android.billingclient.api;

public class w_2 {
    public String b;

    public QueryProductDetailsParams a() { return new QueryProductDetailsParams(b); }
}
