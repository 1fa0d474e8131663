// Stand-in for AppsFlyer's purchase connector (not served by Maven Central): the data source the app gives extra fields for new purchases.
package com.appsflyer.api;

import java.util.List;
import java.util.Map;

public interface PurchaseClient {
    interface SubscriptionPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<SubscriptionPurchaseEvent> purchaseEvents);
    }
}
