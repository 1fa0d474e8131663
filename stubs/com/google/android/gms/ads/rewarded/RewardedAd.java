// Stand-in for Google Mobile Ads (play-services-ads, not served by Maven Central): a rewarded ad that loads at once and,
// when shown, grants its reward and closes at once (its callbacks run the app's own flow).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandIn;

public class RewardedAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        StandIn.post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    public ResponseInfo getResponseInfo() { return new ResponseInfo(); }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.fullScreenContentCallback = callback; }

    /** Shown and closed at once; the reward is granted before the close, as the SDK does. The app sets its content
     * callback right after calling show, so the close is posted to the main thread. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        FullScreenContentCallback now = fullScreenContentCallback;
        if (now != null) now.onAdShowedFullScreenContent();
        if (listener != null) listener.onUserEarnedReward(RewardItem.DEFAULT_REWARD);
        StandIn.post(() -> {
            FullScreenContentCallback cb = fullScreenContentCallback;
            if (cb != null) cb.onAdDismissedFullScreenContent();
        });
    }
}
