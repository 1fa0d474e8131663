package app.browser.ui

import android.content.Context
import android.net.ConnectivityManager

/**
 * The splash screen's network monitor: the connectivity service and the callback registered on it while the
 * splash shows (the app's merged holder app.collect.MultiTypeWrapper keeps them as its first/second slots).
 */
class SplashNetworkMonitor(context: Context) {
    @JvmField
    var connectivityManager: Any = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @JvmField
    var networkCallback: Any? = null
}
