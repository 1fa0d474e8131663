package app.ads

import android.os.SystemClock
import com.google.android.gms.ads.interstitial.InterstitialAd

/** One interstitial ad unit: the loaded ad and when it was loaded (elapsed realtime). */
class InterstitialHolder(val adUnitId: String) {
    var ad: InterstitialAd? = null
    var loadTime: Long = 0L

    /** A loaded ad is shown within an hour of loading. */
    fun isReady(): Boolean = isValid()

    fun isValid(): Boolean = ad != null && SystemClock.elapsedRealtime() - loadTime < 3_600_000L
}
