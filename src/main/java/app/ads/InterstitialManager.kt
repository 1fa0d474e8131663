/*
 * Keeps interstitial ads by ad unit id and shows them with a 15-second cooldown. preload puts a
 * new holder in loadingAds and starts the request; InterstitialLoadCallback then moves the holder
 * to loadedAds or drops it. showInterstitialAd takes a valid holder out of loadedAds, attaches an
 * AdShowCallback wrapping onDone, and shows the ad. Each early return calls onDone right away. A
 * stored flag in ImageLoader.store turns off both loading and showing.
 */
package app.ads

import actions.Action
import android.app.Activity
import android.content.Context
import android.os.SystemClock
import androidx.appcompat.app.s_2
import app.files.ImageLoader
import app.support.ResourceUtils as StringDecoder
import java.util.Objects

object InterstitialManager {
    /**
     * Ad unit id to a holder whose ad has loaded and is waiting to be shown.
     */
    val loadedAds = LinkedHashMap<String, InterstitialHolder>()
    /**
     * Holders with a request in flight; while a key is here, preload skips that unit.
     */
    val loadingAds = LinkedHashMap<String, InterstitialHolder>()
    /**
     * The elapsedRealtime value of the last show attempt, and 0 before any.
     */
    var lastShowTime = 0L
    val instance get() = this
    val cache get() = loadedAds
    val adCache get() = loadedAds

    fun load(context: Context, adUnitId: String) = preload(context, adUnitId)
    fun load(adUnitId: String) = preload(com.blankj.utilcode.util.Utils.getApp(), adUnitId)
    fun show(activity: Activity, adUnitId: String, onDone: () -> Any?) = showInterstitial(activity, adUnitId, onDone)
    fun showAd(activity: Activity, adUnitId: String, onDone: () -> Any?) = showInterstitial(activity, adUnitId, onDone)
    fun loadInterstitial(activity: Activity, adUnitId: String, onDone: () -> Any?) = showInterstitial(activity, adUnitId, onDone)

    @JvmStatic
    fun showInterstitial(activity: Activity, adUnitId: String, onDone: () -> Any?) {
        showInterstitialAd(activity, adUnitId, false, onDone)
    }

    fun preload(context: Context, adUnitId: String) {
        val store = ImageLoader.store
        if (store != null && store.decodeBool(StringDecoder.decode("", ""), false)) return
        // A unit already loading is left alone. A unit already loaded is kept if still valid, and
        // otherwise removed and loaded again.
        if (!loadingAds.containsKey(adUnitId)) {
            var holder = loadedAds[adUnitId]
            if (holder != null) {
                if (holder.isValid()) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    return
                }
                removeLoaded(adUnitId)
            }
            holder = InterstitialHolder(adUnitId)
            // Registered before the request starts, so repeated preloads during the request are
            // skipped.
            loadingAds[adUnitId] = holder

            s_2(3, holder, context).run()
        } else {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }
    }

    @Synchronized
    fun removeLoaded(adUnitId: String) {
        loadedAds.remove(adUnitId)
    }

    fun showInterstitialAd(activity: Activity, adUnitId: String, ignoreCooldown: Boolean, onDone: () -> Any?) {
        val store = ImageLoader.store
        if (store != null && store.decodeBool(StringDecoder.decode("", ""), false)) {
            onDone.invoke()
            return
        }
        // Example: lastShowTime is 100000 and now is 110000, so 10000 < 15000 and onDone runs with
        // no ad; from 115000 on, a show is allowed. showInterstitial always passes false here.
        if (!ignoreCooldown && SystemClock.elapsedRealtime() - lastShowTime < 15000) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            onDone.invoke()
            return
        }
        val holder = loadedAds[adUnitId]
        if (holder == null) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            onDone.invoke()
            return
        }

        if (!holder.isValid()) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            removeLoaded(adUnitId)
            onDone.invoke()
            return
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        // Taken out of loadedAds before showing so the same ad cannot be shown twice, and a later
        // preload for this unit starts fresh.
        removeLoaded(holder.adUnitId)
        val runnable = Action(onDone, 6)
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        Objects.toString(holder.ad)
        val ad = holder.ad
        if (ad != null) {
            ad.fullScreenContentCallback = AdShowCallback(holder, runnable, activity)
            // Only an actual show attempt restarts the cooldown; the early returns above leave it
            // unchanged.
            lastShowTime = SystemClock.elapsedRealtime()
            ad.show(activity)
        } else {
            runnable.run()
        }
    }
}
