/*
 * When the ads SDK reports that it has finished starting, loads an ad into each of the two ad
 * holders kept in VipState, passing c_2.k() and a fixed unit id string, and skips any holder that
 * is null.
 */
package app.tasks

import app.files.NativeAdHolder
import com.bumptech.glide.c_2
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import dv.ixvevan.strong.main.App

class AdsInitListener : OnInitializationCompleteListener {

    override fun onInitializationComplete(it: InitializationStatus) {
        // Reading value creates the lazy holder on first access, and the nullable cast lets a
        // factory that yields null skip loading that ad.
        val interstitial = VipState.interstitialAd.value as NativeAdHolder?
        if(interstitial != null) {
            val context = App.appContext
            interstitial.loadAd(c_2.k(), "YOUR_AD_UNIT_ID_1")
        }

        val native = VipState.nativeAd.value as NativeAdHolder?
        if(native != null) {
            val context = App.appContext
            native.loadAd(c_2.k(), "YOUR_AD_UNIT_ID_2")
        }
    }
}
