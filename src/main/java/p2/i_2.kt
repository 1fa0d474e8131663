package p2

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred

/**
 * Listener holder that hands a billing answer to a waiting coroutine: [c] is completed with the
 * BillingResult (kind 5: the purchase acknowledgement of SuspendTask kind 8).
 */
class i_2(val kind: Int, val flag: Boolean) : AcknowledgePurchaseResponseListener {
  @JvmField var c: CompletableDeferred<Any?>? = null

  override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
    c?.complete(billingResult)
  }
}
