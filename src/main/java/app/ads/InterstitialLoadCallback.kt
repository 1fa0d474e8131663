/*
 * Completes an interstitial request started by InterstitialManager.preload and moves the holder
 * between the manager's two maps. On success it fills the holder with the ad and a load time, then
 * moves the entry for the ad unit from loadingAds to loadedAds. On failure it empties the holder
 * and drops it from loadingAds, so a later preload can try again.
 */
package app.ads

import android.os.SystemClock
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.vid_dl.lite.vid.VidUtil
import app.support.ResourceUtils as StringDecoder

class InterstitialLoadCallback(
    val holder: InterstitialHolder,
    onLoaded: AdCache
) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(ad: InterstitialAd) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        val holder = this.holder
        val adUnitId = holder.adUnitId
        VidUtil.syncVid(adUnitId, ad)
        // Uses a monotonic clock, unlike the wall-clock loadTime on the app-open path.
        holder.loadTime = SystemClock.elapsedRealtime()
        holder.ad = ad
        ad.setImmersiveMode(true)

        val manager = InterstitialManager
        val loadingAds = InterstitialManager.loadingAds
        // preload put this same holder in loadingAds under the ad unit id, and this moves it into
        // loadedAds.
        val loadingHolder = loadingAds[adUnitId]
        if (loadingHolder != null) {
            InterstitialManager.loadedAds.put(adUnitId, loadingHolder)
        }

        // Removed whether or not an entry was found, so preload no longer treats the unit as
        // loading.
        loadingAds.remove(adUnitId)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        val holder = this.holder
        holder.ad = null
        holder.loadTime = 0L

        val manager = InterstitialManager
        val loadingAds = InterstitialManager.loadingAds
        loadingAds.remove(holder.adUnitId)
    }
}
