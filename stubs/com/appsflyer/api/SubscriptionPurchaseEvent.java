// Stand-in for AppsFlyer's purchase connector (not served by Maven Central): one subscription purchase reported to the data source.
package com.appsflyer.api;

public class SubscriptionPurchaseEvent {
}
