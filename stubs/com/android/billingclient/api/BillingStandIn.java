// Stand-in for Google Play Billing (com.android.billingclient, not served by Maven Central): the stand-in's product and its test hook. Nothing in
// the app calls setPurchasesForTest: only a test's own call can make a purchase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BillingStandIn {
    private BillingStandIn() {}

    static final List<Purchase> testPurchases = new ArrayList<>();

    /** For tests only: the purchases the stand-in reports as owned and as the result of a purchase flow. */
    public static void setPurchasesForTest(List<Purchase> purchases) {
        testPurchases.clear();
        if (purchases != null) testPurchases.addAll(purchases);
    }

    /** One subscription: a monthly and a yearly base plan, each also offered with a free week first. */
    static ProductDetails product() {
        ProductDetails.PricingPhase month = new ProductDetails.PricingPhase("$4.99", "P1M");
        ProductDetails.PricingPhase year = new ProductDetails.PricingPhase("$59.99", "P1Y");
        ProductDetails.PricingPhase freeWeek = new ProductDetails.PricingPhase("Free", "P1W");
        return new ProductDetails("subscribe", "subs", Arrays.asList(
                new ProductDetails.SubscriptionOfferDetails(null, "monthly",
                        new ProductDetails.PricingPhases(Collections.singletonList(month))),
                new ProductDetails.SubscriptionOfferDetails("free-trial", "monthly-trial",
                        new ProductDetails.PricingPhases(Arrays.asList(freeWeek, month))),
                new ProductDetails.SubscriptionOfferDetails("free-trial", "yearly-trial",
                        new ProductDetails.PricingPhases(Arrays.asList(freeWeek, year))),
                new ProductDetails.SubscriptionOfferDetails(null, "yearly",
                        new ProductDetails.PricingPhases(Collections.singletonList(year)))));
    }
}
