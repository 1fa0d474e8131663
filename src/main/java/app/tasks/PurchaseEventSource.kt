/*
 * Gives AppsFlyer's purchase client extra data for subscription purchases, returning the same
 * single fixed key-value map for every batch, whatever the events hold.
 */
package app.tasks

import com.appsflyer.api.PurchaseClient
import com.appsflyer.api.SubscriptionPurchaseEvent

class PurchaseEventSource : PurchaseClient.SubscriptionPurchaseEventDataSource {

    override fun onNewPurchases(purchaseEvents: List<SubscriptionPurchaseEvent>): Map<String, Any> {
        return (mapOf("some key" to "some value"))
    }
}
