/*
 * Shows an interstitial ad when the dialog is dismissed, unless the shared flag is already true.
 * The ad is handed an IntentRunnable of type 4 that carries the activity and the item list.
 */
package app.browser.ui

import app.ads.InterstitialManager
import app.tasks.IntentRunnable
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import kotlin.jvm.internal.Ref

class AdDismissCallback(
    val dismissed: Ref.BooleanRef,
    val activity: BrowserActivity,
    val items: List<*>
) : DialogLifecycleCallback<CustomDialog>() {
    override fun onDismiss(dialog: CustomDialog) {
        if (!dismissed.element) {
            InterstitialManager.showInterstitialAd(
                activity, "ca-app-pub-0000000000000000/0000000000", true, IntentRunnable(4, activity, items)
            )
        }
    }
}
