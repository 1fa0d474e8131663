/*
 * Keeps process-wide ad state: lazily built ad holders read by AdsInitListener, the
 * AppOpenManager, and a switch that turns app-open ads off, used by both the update and
 * setAdsEnabled calls.
 */
package app.tasks

import app.ads.AppOpenManager
import java.util.concurrent.atomic.AtomicBoolean

object VipState {

    /**
     * The two Lazy objects built here are not kept, and a lazy runs its factory only when its
     * value is read.
     */
    init {
        lazy(LazyFactory(0))
        lazy(LazyFactory(1))
    }

    /**
     * Built on the first value read, which AdsInitListener does once the ads SDK has started.
     */
    internal val interstitialAd = lazy(LazyFactory(2))

    internal val nativeAd = lazy(LazyFactory(3))

    internal lateinit var appOpenManager: AppOpenManager

    /**
     * update(true) turns ads off, because isVip goes straight through as the value for
     * adsDisabled.
     */
    fun update(isVip: Boolean) = setAdsEnabled(isVip)

    /**
     * Without the isInitialized check, a call before appOpenManager is assigned would throw
     * UninitializedPropertyAccessException. Such a call is dropped, not remembered for later.
     */
    fun setAdsEnabled(enabled: Boolean) {
        // A purchase can be reported before the ads are initialized (ConsentHelper.initMobileAds).
        if (::appOpenManager.isInitialized) appOpenManager.adsDisabled = enabled
    }

    internal val initialized = AtomicBoolean(false)
}
