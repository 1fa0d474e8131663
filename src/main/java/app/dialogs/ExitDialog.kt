/*
 * Asks the user to confirm leaving the app, with a native ad below the buttons. Only the exit
 * button runs onExitApp before closing; cancel just dismisses, and back presses or outside touches
 * do nothing. loadAd, or prepare, creates the ad loader and reloads it at most every 30 seconds,
 * while show only forwards to a loader that already exists.
 */
package app.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import app.ads.NativeAdLoader
import app.browser.ui.ActivityTask
import app.browser.ui.BrowserActivity
import app.databinding.DialogExitBinding
import com.blankj.utilcode.util.e_2
import com.vid_dl.lite.R
import java.util.concurrent.TimeUnit

class ExitDialog(val activity: BrowserActivity,
                 val onExitApp : ActivityTask
) : Dialog(activity, R.style.ij) {

    private val binding by lazy { DialogExitBinding.inflate(layoutInflater) }
    var adView : NativeAdLoader? = null
    var lastAdTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.exitButton.setOnClickListener {
            // Runs the exit task first, then closes the dialog.
            onExitApp.run()
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        // Back presses and touches outside the window do not close the dialog, so the two buttons
        // are the only way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun show() {
        // show returns early when e_2.t rejects the activity or the dialog is already open, so a
        // second call while it is open does nothing.
        if (!e_2.t(activity)) {
            return
        }
        if (isShowing)
            return
        super.show()
        // Calls the loader's own loadAd, so nothing is loaded until this dialog's loadAd or
        // prepare has created the loader.
        adView?.loadAd()
    }

    /** Another name of [loadAd] used by callers. */
    fun prepare() = loadAd()

    fun loadAd() {
        // Update the ad stuff
        if (adView == null) {
            adView = NativeAdLoader(activity,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                binding.nativeTemplate,
                8)
        }
        // Reload the ad at most once every 30 seconds
        if (SystemClock.elapsedRealtime() - lastAdTime > TimeUnit.SECONDS.toMillis(30)) {
            adView?. run{
                templateView.destroyNativeAd()
                reload()
            }
            lastAdTime = SystemClock.elapsedRealtime()
        }
    }
}
