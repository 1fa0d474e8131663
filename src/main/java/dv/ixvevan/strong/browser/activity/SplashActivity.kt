/*
 * Shows a splash screen with a progress loop that waits on a timeout check and then hands off to a
 * follow-up task. Alongside the loop it watches connectivity and can show a cached full-screen ad.
 * onCreate sets up the window, connects the billing manager and registers an internet-capability
 * network callback whose two toggles share one retry dialog; onDestroy unregisters that callback.
 * initLanguageAndLaunch picks the timeout check and next task from a stored flag and passes them
 * to showSplashThen, which polls the check every 35 ms. checkVipAndShowAd reports through its
 * callback whether the cached ad path was taken.
 */
package dv.ixvevan.strong.browser.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import app.ads.AdCache
import backpress.EdgeToEdgeHelper
import app.player.AppBaseActivity
import app.support.BundleUtils
import app.tasks.FoldFunction2
import callbacks.PurchaseCallback
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.kongzue.dialogx.dialogs.CustomDialog
import app.core2.BillingManager
import app.core2.NetworkChangeCallback
import databinding.ActivitySplashBinding
import app.dialogs.ActionDialogBinder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.browser.ui.SplashNetworkMonitor as MultiTypeWrapper
import app.prefs.PreferenceHelper
import app.browser.ui.SplashDialogTask as NetworkDialogToggle
import app.browser.ui.RetryCallback
import app.browser.ui.SplashAction
import app.browser.ui.SplashDialogTask
import app.browser.ui.SplashSetupTask
import app.browser.ui.SplashTimeoutCheck
import app.files.AppUtils
import app.files.ImageLoader as MmkvHolder
import utils.PrefKeys

@SuppressLint("CustomSplashScreen")
class SplashActivity : AppBaseActivity() {
    companion object {
        @JvmField
        var defaultValue = 0

        @JvmField
        var TASK_MODEL2 = 0
    }

    val localPrefs     = PreferenceHelper.of("")
    val languagePrefs  = PreferenceHelper.of("SetLanguageActivity")
    val binding by lazy { ActivitySplashBinding.inflate(layoutInflater) }
    lateinit var networkMonitor: MultiTypeWrapper

    // ── Loading ───────────────────────────────────────────────────────────────

    fun initLanguageAndLaunch() {
        // The "lang" flag is read before the new settings are applied, so it reflects whatever
        // values are already active; the one-hour minimum fetch interval only governs later
        // fetches.
        val remote       = Firebase.remoteConfig
        val settings     = remoteConfigSettings { minimumFetchIntervalInSeconds = 3600 }
        val langEnabled  = remote.getBoolean("lang")
        remote.setConfigSettingsAsync(settings)
        val startMs     = SystemClock.elapsedRealtime()
        val firstLaunch = AppUtils.getPrefs().getBoolean(PrefKeys.firstLaunch, false)

        // When the PrefKeys.firstLaunch flag is false or missing, both preference helpers are
        // loaded and the setup task receives the remote flag; otherwise preference loading is
        // skipped and SplashAction runs in mode 0. Both branches refresh the ad cache first and
        // measure time from the same startMs.
        if (!firstLaunch) {
            localPrefs.load(applicationContext, "", null)
            languagePrefs.load(applicationContext, "", null)
            AdCache.refreshAd()
            showSplashThen(SplashTimeoutCheck(startMs, 0), SplashSetupTask(this, langEnabled))
        } else {
            AdCache.refreshAd()
            showSplashThen(SplashTimeoutCheck(startMs, 1), SplashAction(this, 0))
        }
    }

    // ── Progress ──────────────────────────────────────────────────────────────

    fun showSplashThen(shouldEnd: () -> Any?, onDone: () -> Any?) {
        // 200 steps over at most 7 seconds
        val progress = 7000L / 200

        // The loading view is made visible before the loop starts and is not hidden again by this
        // method.
        binding.loadingView.visibility = View.VISIBLE
        // Each step asks shouldEnd before sleeping 7000 / 200 = 35 ms, so a check that is already
        // true ends the loop with no delay at all. The result is cast to Boolean, so the lambda
        // must return one. onDone runs either after a break or after all 200 steps.
        lifecycleScope().launch {
            for (step in 0 until 200) {
                if (shouldEnd() as Boolean) break
                delay(progress)
            }
            onDone()
        }
    }

    // ── Network dialog ────────────────────────────────────────────────────────

    fun createNoNetworkDialog(): CustomDialog =
        CustomDialog.build()
            .setCancelable(false)
            .setMaskColor(Color.parseColor("#80000000"))
            .setCancelable(false)
            .setCustomView(
                ActionDialogBinder(
                    RetryCallback(this, 1),
                    SplashAction(this, 2)
                )
            )

    /**
     * Passes false directly for VIP users, when the activity is finishing, or when no ad is ready;
     * a missing mmkv counts as non-VIP. True is reported only through the callback handed to
     * AdCache.showCachedAd.
     */
    fun checkVipAndShowAd(onDismiss: (Boolean) -> Unit) {
        val isVip = MmkvHolder.mmkv?.decodeBool("isVip", false) ?: false
        if (isVip) {
            onDismiss(false)
            return
        }
        if (!isFinishing) {
            // The cached ad, its showing state and its availability are read together under the
            // AdCache lock.
            val isReady = synchronized(AdCache) {
                val ad = AdCache.cachedAd
                ad != null && !ad.isShowing && ad.isAdAvailable()
            }
            if (isReady) {
                AdCache.showCachedAd(this) { onDismiss(true) }
                return
            }
        }
        onDismiss(false)
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // API 35 and later take the edge-to-edge path with inset handling; earlier versions use
        // ImmersionBar to go full screen and hide the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            EdgeToEdgeHelper.enable(this)
            AppUtils.applyWindowInsets(0, binding.root, 5)
        } else {
            com.gyf.immersionbar.ImmersionBar.with(this).apply {
                fullScreen(true)
                hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_NAVIGATION_BAR)
                init()
            }
        }

        // The billing connection is started before the purchase and state listeners, both bound to
        // this activity, are attached.
        BillingManager.getInstance(this).apply {
            connect()
            purchaseListener = PurchaseCallback(this@SplashActivity)
            stateListener = FoldFunction2(this@SplashActivity)
        }

        networkMonitor = MultiTypeWrapper(this)
        val dialog = createNoNetworkDialog()
        // Mode 0 and mode 1 wrap the same dialog instance, so the available and lost callbacks
        // both act on one shared dialog.
        val onAvailable = NetworkDialogToggle(0, dialog, this)
        val onLost      = NetworkDialogToggle(1, dialog, this)
        // Registration is skipped if the monitor already holds a callback; the request matches any
        // network with the internet capability.
        if (networkMonitor.networkCallback == null) {
            networkMonitor.networkCallback = NetworkChangeCallback(onAvailable, onLost)
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            (networkMonitor.connectivityManager as ConnectivityManager)
                .registerNetworkCallback(request, networkMonitor.networkCallback as NetworkChangeCallback)
        }

        // With no network present the callback has nothing to report, so the current state is
        // checked directly. If there is no active network, or it lacks the internet capability,
        // the event is logged and the dialog is shown.
        val connectivityManager = networkMonitor.connectivityManager as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val isNetworkAvailable = activeNetwork != null &&
            connectivityManager.getNetworkCapabilities(activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        if (!isNetworkAvailable) {
            AppUtils.logEvent("network", BundleUtils.bundleOf("name" to "dialog_show"))
            dialog.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animation is cancelled and its drawable dropped as the activity is torn down.
        binding.animationView.cancelAnimation()
        binding.animationView.clearAnimation()
        binding.animationView.setImageDrawable(null)
        (networkMonitor.networkCallback as NetworkChangeCallback?)?.let {
            (networkMonitor.connectivityManager as ConnectivityManager)
                .unregisterNetworkCallback(it)
        }
        // Clearing the field means the null check before registration in onCreate finds no
        // callback.
        networkMonitor.networkCallback = null
    }
}
