/*
 * Passes Play Billing responses on to a BillingManager. Each callback first checks the response
 * code. On success, product details go to onPurchaseRestored, and purchases go one at a time to
 * handlePurchase. Most failures go to onSubscriptionError with the code and the billing debug
 * message. The delegate's callbacks are optional and are called with ?., so an unset callback is
 * skipped and nothing is reported.
 */
package app.core2

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsResult
import java.util.Objects

/** Dispatches general Play Billing callbacks to BillingManager callbacks. */
class BillingResponseListener(
    val delegate: BillingManager
) : ProductDetailsResponseListener, PurchasesUpdatedListener, PurchasesResponseListener {

    override fun onProductDetailsResponse(
        billingResult: BillingResult, productDetailsResult: QueryProductDetailsResult
    ) {
        val responseCode = billingResult.responseCode
        // Any non-zero code stops here, so the product list is delivered only on success, and a
        // null list is replaced by an empty one.
        if (responseCode != 0) {
            delegate.onSubscriptionError?.invoke(responseCode, billingResult.debugMessage)
            return
        }
        delegate.onPurchaseRestored?.invoke(productDetailsResult.productDetailsList ?: emptyList<Any>())
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            // A success with a null purchase list handles nothing. Code 1 is ignored, and every
            // other code is reported as an error.
            0 -> purchases?.forEach { delegate.handlePurchase(it) }
            // User cancelled: nothing to report
            1 -> {}
            else -> {
                delegate.onSubscriptionError?.invoke(billingResult.responseCode, billingResult.debugMessage)
            }
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        billingResult.responseCode
        Objects.toString(purchases)
        // Unlike the other two callbacks, a failed query returns without reporting anything.
        if (billingResult.responseCode != 0) return

        // A successful query that finds no purchases is still reported as an error, with code 8
        // and a fixed message.
        if (purchases.isEmpty()) {
            delegate.onSubscriptionError?.invoke(8, "No purchases found")
        } else {
            purchases.forEach { delegate.handlePurchase(it) }
        }
    }
}
