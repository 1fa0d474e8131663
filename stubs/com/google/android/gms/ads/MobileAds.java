// Stand-in for Google Mobile Ads (play-services-ads, not served by Maven Central): MobileAds, whose initialization
// completes at once.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) StandIn.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
