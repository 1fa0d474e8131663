/*
 * Receives the result of an app-open ad request started by AppOpenManager.loadAd and writes it
 * back into that manager. Both outcomes clear isLoading so the next loadAd can request again. On
 * success it also stores the ad and sets loadTime, which isAdAvailable checks against its
 * four-hour limit.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.vid_dl.lite.vid.VidUtil
import app.support.ResourceUtils as StringDecoder
import java.util.Date

class AppOpenLoadCallback(val manager: AppOpenManager) :
    AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        manager.isLoading = false
        VidUtil.syncVid(StringDecoder.decode("", ""), appOpenAd)
        val responseInfo = appOpenAd.getResponseInfo()
        responseInfo.getMediationAdapterClassName()
        manager.appOpenAd = appOpenAd
        appOpenAd.setImmersiveMode(true)
        // Wall-clock time, to match the Date().time subtraction in isAdAvailable; a monotonic
        // clock here would break that expiry check.
        manager.loadTime = Date().time
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.isLoading = false
    }
}
