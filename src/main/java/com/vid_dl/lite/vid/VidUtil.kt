package com.vid_dl.lite.vid

/** Reports a loaded ad (its ad-unit id and the ad) to the app's native ad bookkeeping, which is not rebuilt: nothing happens. */
object VidUtil {
    @JvmStatic
    fun syncVid(adUnitId: String, ad: Any?) {
    }

    /** The app secret that signs the download reports, from the app's native library, which is not rebuilt: empty. */
    @JvmStatic
    fun getAppSecret(time: Long, nonce: String): String = ""
}
