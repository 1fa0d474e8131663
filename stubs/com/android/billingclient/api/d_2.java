// Stand-in for Google Play Billing (com.android.billingclient, not served by Maven Central): BillingClient, under the name and member names the
// app's code calls (y = connecting, q() = isReady, d = startConnection, c = queryProductDetailsAsync, e =
// acknowledgePurchase). It answers UNPAID: one subscription product is on offer, nothing is owned, and a purchase flow
// ends as cancelled by the user, unless a test's own call set purchases through BillingStandIn.
package com.android.billingclient.api;

import android.app.Activity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class d_2 {
    public boolean y;
    private boolean ready;
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    public d_2(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** isReady */
    public boolean q() { return ready; }

    /** startConnection: the stand-in connects at once. */
    public void d(BillingClientStateListener listener) {
        ready = true;
        if (listener != null) listener.onBillingSetupFinished(new BillingResult(0, ""));
    }

    /** queryProductDetailsAsync: the stand-in's one subscription product, with a monthly and a yearly offer. */
    public void c(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(new BillingResult(0, ""),
                new QueryProductDetailsResult(Collections.singletonList(BillingStandIn.product())));
    }

    /** acknowledgePurchase */
    public void e(a_2 params, AcknowledgePurchaseResponseListener listener) {
        // From now on the purchase with this token is reported as acknowledged, as the store keeps it.
        for (int i = 0; i < BillingStandIn.testPurchases.size(); i++) {
            Purchase purchase = BillingStandIn.testPurchases.get(i);
            if (params != null && params.b != null && params.b.equals(purchase.b())) {
                try {
                    BillingStandIn.testPurchases.set(i, new Purchase(new org.json.JSONObject(purchase.a).put("acknowledged", true).toString()));
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        listener.onAcknowledgePurchaseResponse(new BillingResult(0, ""));
    }

    /** queryPurchasesAsync: nothing is owned unless a test set purchases. The answer comes later on the main thread, as the library's does. */
    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>(BillingStandIn.testPurchases);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(
                () -> listener.onQueryPurchasesResponse(new BillingResult(0, ""), owned));
    }

    /** launchBillingFlow: ends without a purchase (USER_CANCELED), unless a test set purchases, which are then reported. */
    public BillingResult launchBillingFlow(Activity activity, ProductDetails productDetails,
                                           ProductDetails.SubscriptionOfferDetails offer) {
        BillingResult result;
        List<Purchase> purchases = null;
        if (BillingStandIn.testPurchases.isEmpty()) {
            result = new BillingResult(1, "User canceled");
        } else {
            result = new BillingResult(0, "");
            purchases = new ArrayList<>(BillingStandIn.testPurchases);
        }
        if (purchasesUpdatedListener != null) purchasesUpdatedListener.onPurchasesUpdated(result, purchases);
        return result;
    }
}
