// Stand-in for Google Play Billing (com.android.billingclient, not served by Maven Central): the obfuscated names the app's code uses for the
// library's classes, joined to the classes.
package com.android.billingclient.api

typealias q_2 = Purchase
typealias h_2 = BillingResult
typealias o = ProductDetails
typealias n_2 = ProductDetails.SubscriptionOfferDetails
