/*
 * Keeps one process-wide AppOpenManager and sends load, shown-time and show requests to it under
 * the object's lock. When no manager is cached, a show request runs the callback at once, so the
 * caller's flow still goes on.
 */
package app.ads

import android.app.Activity
import android.os.SystemClock
import app.media.DispatchWrapper
import app.support.ResourceUtils

object AdCache {
    @JvmField val instance: AdCache = this
    @JvmField var cachedAd: AppOpenManager? = null

    @Synchronized
    fun refreshAd() {
        ResourceUtils.xorStrings("", "")
        cachedAd.toString()
        cachedAd?.loadAd()
    }

    @Synchronized
    fun markShownTime() {
        cachedAd?.let { ad ->
            ad.lastStartTime = SystemClock.elapsedRealtime()
        }
    }

    @Synchronized
    fun showCachedAd(activity: Activity, callback: DispatchWrapper) {
        cachedAd?.showIfAvailable(activity, callback) ?: callback.runCallback()
    }

    fun showAd(activity: Activity, callback: DispatchWrapper) = showCachedAd(activity, callback)

    fun showCachedAd(activity: Activity, onDismiss: (Boolean) -> Unit) = showCachedAd(activity, DispatchWrapper(onDismiss, 0))
}
