// Stand-in for Google Play Billing (com.android.billingclient, not served by Maven Central): ProductDetails, with the subscription offers
// under the field names the app's code reads (h = offers, b = an offer's offerId: null for a base plan, set for an offer such as a free trial).
package com.android.billingclient.api;

import java.util.List;

public class ProductDetails {
    public final String productId;
    public final String productType;
    public final List<SubscriptionOfferDetails> h;

    public ProductDetails(String productId, String productType, List<SubscriptionOfferDetails> offers) {
        this.productId = productId;
        this.productType = productType;
        this.h = offers;
    }

    public String getProductId() { return productId; }
    public String getProductType() { return productType; }
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return h; }

    public static class SubscriptionOfferDetails {
        public final String b;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        public SubscriptionOfferDetails(String offerId, String offerToken, PricingPhases pricingPhases) {
            this.b = offerId;
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferId() { return b; }
        public String getOfferToken() { return offerToken; }
        public PricingPhases getPricingPhases() { return pricingPhases; }

        @Override
        public String toString() { return "SubscriptionOfferDetails(" + offerToken + ")"; }
    }

    public static class PricingPhases {
        private final List<PricingPhase> list;

        public PricingPhases(List<PricingPhase> list) { this.list = list; }

        public List<PricingPhase> getPricingPhaseList() { return list; }
    }

    public static class PricingPhase {
        private final String formattedPrice;
        private final String billingPeriod;

        public PricingPhase(String formattedPrice, String billingPeriod) {
            this.formattedPrice = formattedPrice;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() { return formattedPrice; }
        public String getBillingPeriod() { return billingPeriod; }
    }
}
