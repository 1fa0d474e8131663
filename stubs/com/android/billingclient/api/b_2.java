// Stand-in for Google Play Billing (com.android.billingclient, not served by Maven Central): BillingClient.Builder, under the name the app's code
// calls (a = pending-purchases params, c = purchases listener, d = auto service reconnection, a() builds).
package com.android.billingclient.api;

import android.content.Context;

public class b_2 {
    public final Context b;
    public j a;
    public PurchasesUpdatedListener c;
    public boolean d;

    public b_2(Context context) { this.b = context; }

    public d_2 a() { return new d_2(c); }
}
