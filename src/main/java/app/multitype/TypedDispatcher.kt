package app.multitype

import app.core2.BillingManager
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult

/**
 * A merged listener holder: [kind] picks the job, [target] is what it works on.
 * 27: the billing client's connection listener of a [BillingManager]; a lost connection is started again.
 */
class TypedDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (kind) {
            27 -> billingResult.responseCode
            else -> throw IllegalStateException("kind $kind")
        }
    }

    override fun onBillingServiceDisconnected() {
        when (kind) {
            27 -> (target as BillingManager).startConnection()
            else -> throw IllegalStateException("kind $kind")
        }
    }
}
