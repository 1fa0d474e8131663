package app.browser.ui

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.kongzue.dialogx.dialogs.CustomDialog
import dv.ixvevan.strong.browser.activity.SplashActivity

/**
 * Splash callbacks chosen by [kind]:
 * - 0: called with whether the app-open ad showed, on a launch that is not the first: opens the main screen and
 *   closes the splash (as launchMainAfterDelay does, named by class so that the splash does not need the main
 *   screen's classes to build).
 * - 1: the Retry button of the no-network dialog, called with the dialog: with the network back, goes on as the
 *   network callback does when the connection returns (hides the dialog, consent, then the launch); without it the
 *   dialog stays.
 */
class RetryCallback(val activity: SplashActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val launchIntent = Intent().setClassName(activity, MAIN_ACTIVITY)
                activity.intent.getStringExtra("strategyId")?.let { launchIntent.putExtra("strategyId", it) }
                activity.startActivity(launchIntent)
                activity.finish()
            }
            else -> {
                val dialog = value as CustomDialog
                if (isNetworkAvailable()) {
                    SplashDialogUpdate(0, dialog, activity).run()
                }
            }
        }
    }

    private fun isNetworkAvailable(): Boolean {
        val manager = activity.networkMonitor.connectivityManager as ConnectivityManager
        val network = manager.activeNetwork ?: return false
        return manager.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    companion object {
        const val MAIN_ACTIVITY = "dv.ixvevan.strong.main.MainActivity"
    }
}
