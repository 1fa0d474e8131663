/*
 * Routes WebView traffic through a local HTTP proxy chosen from the stored proxy choice, and keeps
 * the flags around it. The nested preference class reads and writes three boolean keys directly in
 * the SettingsStore's SharedPreferences. The nested helper records the state of one service
 * connection and checks whether a package is installed. updateProxySettings turns the choice into
 * a localhost rule and sets or clears the process-wide ProxyController override.
 */
package utils

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.IBinder
import androidx.webkit.ProxyConfig
import androidx.webkit.ProxyController
import androidx.webkit.WebViewFeature
import browser.ProxyChoice
import settings.SettingsStore
import settings.proxyChoice

/** Sends the browser's traffic through Orbot or I2P when the user chose one. */
class ProxyUtils(val userPreferences: SettingsStore, val application: Application) {

    /** Whether the user was already asked about an installed Orbot or I2P. */
    class DeveloperPreferences(private val store: SettingsStore) {
        /**
         * Each flag reads false until its key is written. apply() saves in the background, but
         * SharedPreferences updates its in-memory copy at once, so a get right after a set sees
         * the new value.
         */
        var checkedForTor: Boolean
            get() = store.preferences.getBoolean("checkForTor", false)
            set(value) = store.preferences.edit().putBoolean("checkForTor", value).apply()
        var checkedForI2P: Boolean
            get() = store.preferences.getBoolean("checkForI2P", false)
            set(value) = store.preferences.edit().putBoolean("checkForI2P", value).apply()
        /** The developer debug switch (DebugSettingsFragment). */
        var debugEnabled: Boolean
            get() = store.preferences.getBoolean("debugEnabled", false)
            set(value) = store.preferences.edit().putBoolean("debugEnabled", value).apply()
    }

    /** The connection to the I2P router's state service. */
    class I2PHelper(val context: Context) {
        /**
         * On connect the listener runs only if it is a Runnable; any other object stored here is
         * ignored.
         */
        var listener: Any? = null
        var bound: Boolean = false
        var service: IBinder? = null
        val connection: ServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                service = binder
                bound = true
                (listener as? Runnable)?.run()
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                service = null
                bound = false
            }
        }

        /**
         * An unknown package makes the lookup throw NameNotFoundException, which becomes false;
         * the returned info itself is discarded.
         */
        fun isAppInstalled(packageName: String): Boolean = try {
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    val developerPreferences = DeveloperPreferences(userPreferences)
    val i2pHelper = I2PHelper(application)

    /** Applies the chosen proxy to the WebViews (where the WebView supports a proxy override). */
    fun updateProxySettings(activity: Activity) {
        // When the WebView lacks PROXY_OVERRIDE, nothing changes: an earlier override stays, and
        // so does the static flag.
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) return
        val rule = when (userPreferences.proxyChoice) {
            ProxyChoice.ORBOT -> "localhost:8118"
            ProxyChoice.I2P -> {
                // Choosing I2P sets this static flag as a side effect; nothing here ever sets it
                // back to false.
                sI2PProxyInitialized = true
                "localhost:4444"
            }
            ProxyChoice.NONE -> null
        }
        // NONE maps to null, which clears any earlier override so WebViews connect directly again;
        // the empty lambdas ignore completion.
        if (rule == null) {
            ProxyController.getInstance().clearProxyOverride(activity.mainExecutor) {}
        } else {
            ProxyController.getInstance().setProxyOverride(ProxyConfig.Builder().addProxyRule(rule).build(), activity.mainExecutor) {}
        }
    }

    companion object {
        @JvmField
        var sI2PProxyInitialized: Boolean = false

        @JvmField
        var sI2PHelperBound: Boolean = false
    }
}
