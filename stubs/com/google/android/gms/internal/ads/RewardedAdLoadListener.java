// Stand-in for an internal name of Google Mobile Ads (play-services-ads, not served by Maven Central): the load callback of a rewarded ad that runs one action when the ad loaded and another when it failed.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import kotlin.jvm.functions.Function0;

public class RewardedAdLoadListener extends RewardedAdLoadCallback {
    private final Function0<?> onFailed;
    private final Function0<?> onLoaded;

    public RewardedAdLoadListener(Function0<?> onFailed, Function0<?> onLoaded) {
        this.onFailed = onFailed;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        app.core2.UiUtils.rewardedAd = ad;
        onLoaded.invoke();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        onFailed.invoke();
    }
}
