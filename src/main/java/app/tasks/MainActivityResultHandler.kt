/*
 * Routes activity results for MainActivity by kind. Kind 0 handles the result of the subscription
 * screen. Every other kind shows an interstitial ad that then runs MainDeferredFactory kind 8.
 */
package app.tasks

import androidx.activity.result.ActivityResult
import app.ads.InterstitialManager
import app.dialogs.BootstrapDialog
import dv.ixvevan.strong.main.MainActivity

// Result and click callbacks of MainActivity, selected by kind.
class MainActivityResultHandler(val activity: MainActivity, val kind: Int) : androidx.activity.result.ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(o: ActivityResult) {
        val c = activity
        val result = o as ActivityResult
        when (kind) {
            // Result of the subscription screen
            0 -> {
                val resultCode = result.resultCode
                // -1 is Activity.RESULT_OK. On any other code, such as a cancel, the bootstrap
                // dialog stays open and the list is not refreshed.
                if (resultCode == -1) {
                    val bootstrapDialog = c.bootstrapDialog.value as BootstrapDialog
                    bootstrapDialog.dismiss()
                    c.updateVideoItems(c.videoItems)
                }
            }
            else -> {
                // Kinds 2, 3 and 4, which MainDeferredFactory kind 3 passes to the floating
                // window, all land in this branch.
                InterstitialManager.showInterstitialAd(c, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", true, MainDeferredFactory(c, 8))
            }
        }
    }
}
