package com.google.ads.mediation

import ad.LanguageBinding
import app.core2.NativeAdManager
import app.files.AdLoadState
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** The ad listener of a NativeAdManager request: a failed load marks the manager FAILED. */
class e_2(val manager: NativeAdManager, val binding: LanguageBinding?) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.adState = AdLoadState.FAILED
    }
}
