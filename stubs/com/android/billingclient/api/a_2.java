// Stand-in for Google Play Billing (com.android.billingclient, not served by Maven Central): AcknowledgePurchaseParams, under the name the app's
// code calls (b = the purchase token).
package com.android.billingclient.api;

public class a_2 {
    public String b;
}
