package com.google.ads.mediation

import android.app.Activity
import app.core2.UiUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * The full-screen callback of the rewarded ad (DeferredAction kind 0): once the ad is closed or fails to show,
 * the held ad is dropped (an ad shows once) and the host's follow-up runs.
 */
class d_2(val host: Any?, val activity: Activity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() = finish()

    override fun onAdFailedToShowFullScreenContent(adError: AdError) = finish()

    private fun finish() {
        UiUtils.rewardedAd = null
        (host as? Runnable)?.run()
    }
}
