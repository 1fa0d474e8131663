// Stand-in for Google Play Billing (com.android.billingclient, not served by Maven Central): a purchase, read from its JSON as the library keeps it
// (field c is the parsed JSON, b() the purchase token: the names the app's code calls). The stand-in never creates one
// by itself: only a test's own call (BillingStandIn.setPurchasesForTest) can.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final String a;
    public final JSONObject c;

    public Purchase(String originalJson) throws JSONException {
        this.a = originalJson;
        this.c = new JSONObject(originalJson);
    }

    /** The purchase token (getPurchaseToken). */
    public String b() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    public String getPurchaseToken() { return b(); }
    public String getOriginalJson() { return a; }
    public int getPurchaseState() { return c.optInt("purchaseState", 1) == 4 ? 2 : 1; }
    public boolean isAcknowledged() { return c.optBoolean("acknowledged", true); }

    @Override
    public String toString() { return "Purchase. Json: " + a; }
}
