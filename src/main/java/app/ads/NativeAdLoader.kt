package app.ads

import android.app.Activity
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.files.ImageLoader as Preferences
import app.listeners.AdCacheNativeListener
import app.support.ResourceUtils
import app.tasks.TaskRunnable
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import dv.ixvevan.strong.ads.nativetemplates.TemplateView
import java.util.concurrent.TimeUnit

class NativeAdLoader(
    activity: FragmentActivity,
    val adUnitId: String,
    val templateView: TemplateView,
    flags: Int = 0
) {
    val activity: Activity = activity

    // Bit 16 turns the loading placeholder on, bit 8 turns automatic destruction off.
    val showLoadingState = (flags and 16) != 0
    val autoDestroy = (flags and 8) == 0
    var lastShownTime: Long = 0
    var nativeAd: NativeAd? = null
    var loading = false

    init {
        ResourceUtils.xorStrings("", "")
    }

    val template get() = templateView

    /** The slot is on screen again: load an ad if none is showing. */
    fun resume() = loadIfNeeded()

    /** The slot is hidden: drop an ad shown for longer than 15 seconds. */
    fun pause() = destroyIfExpired()

    /** Loads a new ad into the slot. */
    fun reload() = loadAd()

    fun loadIfNeeded() {
        if (!loading && !templateView.isAdShow()) {
            loadAd()
        }
    }

    fun showAd() {
        if (nativeAd != null) {
            val disabledKey = ResourceUtils.xorStrings("", "")
            val storage = Preferences.mmkv
            if (storage == null || !storage.decodeBool(disabledKey, false)) {
                templateView.visibility = View.VISIBLE
                templateView.setNativeAd(nativeAd)
                lastShownTime = SystemClock.elapsedRealtime()
                return
            }
        }
        templateView.visibility = View.GONE
    }

    fun destroyIfExpired() {
        val expired = SystemClock.elapsedRealtime() - lastShownTime >
                TimeUnit.SECONDS.toMillis(15L)
        if (autoDestroy && templateView.isAdShow() && expired) {
            templateView.destroyNativeAd()
        }
    }

    /** Frees the shown native ad (the sheet that showed it is closing). */
    fun release() {
        templateView.destroyNativeAd()
    }

    fun loadAd() {
        if (loading) return
        loading = true
        if (showLoadingState) {
            templateView.showLoading()
        }

        val adLoader = AdLoader.Builder(activity, adUnitId).forNativeAd(
            AdCacheNativeListener(
                this,
                5
            )
        ).withAdListener(AdListenerAdapter(this, 0)).build()
        val task = TaskRunnable(adLoader, 7)
        task.run()
    }
}
