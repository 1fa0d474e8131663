package com.vid_dl.lite.vid

/** Reports a loaded ad (its ad-unit id and the ad) to the app's native ad bookkeeping, which is not rebuilt: nothing happens. */
object VidUtil {
    @JvmStatic
    fun syncVid(adUnitId: String, ad: Any?) {
    }
}
