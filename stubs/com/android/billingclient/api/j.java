// Stand-in for Google Play Billing (com.android.billingclient, not served by Maven Central): PendingPurchasesParams, under the name the app's code calls.
package com.android.billingclient.api;

public class j {
    public final boolean a;
    public final int b;

    public j(boolean enableOneTimeProducts, int flags) {
        this.a = enableOneTimeProducts;
        this.b = flags;
    }
}
