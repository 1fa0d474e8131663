// Stand-in for Google Play Billing (com.android.billingclient, not served by Maven Central): BillingResult (h_2 in the
// app's code).
package com.android.billingclient.api;

public class BillingResult {
    /** The response code and the debug message, under the field names the app's code reads. */
    public final int a;
    public final String c;
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.c = debugMessage;
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() { return responseCode; }
    public String getDebugMessage() { return debugMessage; }

    @Override
    public String toString() { return "BillingResult(" + responseCode + ", " + debugMessage + ")"; }
}
