package app.listeners

import app.ads.NativeAdLoader
import com.google.android.gms.ads.nativead.NativeAd

/** Receives a loaded native ad for its owner; kind 5: a NativeAdLoader, which keeps the ad and shows it. */
class AdCacheNativeListener(val owner: Any, val kind: Int) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (kind) {
            else -> {
                val loader = owner as NativeAdLoader
                loader.loading = false
                loader.nativeAd = nativeAd
                loader.showAd()
            }
        }
    }
}
