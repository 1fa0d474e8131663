package com.google.android.gms.internal.ads

import app.core2.UiUtils
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * The load callback of the rewarded ad before a 1080P download: a loaded ad is kept in UiUtils.rewardedAd and onLoaded
 * runs (it shows the ad); a failed load runs onFailed.
 */
class RewardedAdLoadListener(val onFailed: Function0<*>, val onLoaded: Function0<*>) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        UiUtils.rewardedAd = ad
        onLoaded.invoke()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        UiUtils.rewardedAd = null
        onFailed.invoke()
    }
}
