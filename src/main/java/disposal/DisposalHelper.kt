/*
 * Disposes RxJava Disposables and SingleSubscriptions passed in as Any?.
 */
package disposal

import io.reactivex.disposables.Disposable
import subscriber.SingleSubscription

/** Ends subscriptions. */
object DisposalHelper {
    @JvmStatic
    fun dispose(subscription: Any?) {
        // Any other value, null included, matches no branch and is ignored.
        when (subscription) {
            is SingleSubscription -> subscription.dispose()
            is Disposable -> subscription.dispose()
        }
    }
}
