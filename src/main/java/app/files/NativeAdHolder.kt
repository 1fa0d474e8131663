/*
 * Holds one native ad with its load state, and binds a loaded ad into a layout. loadAd starts at
 * most one request per holder: it returns early while a load is running or once the state is
 * LOADED. It marks the holder LOADING before building the loader. The companion cache maps string
 * keys to holders and is filled and emptied by NotificationUtils. bindNativeAd is a separate step
 * that takes an ad already in hand and puts it on screen.
 */
package app.files

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.vid_dl.lite.R
import app.ads.AdListenerAdapter
import androidx.viewbinding.ViewBinding
import app.support.ResourceUtils
import app.views.NativeAdBinding

class NativeAdHolder {
    var state: AdLoadState? = null
    var nativeAd: NativeAd? = null
    fun loadAd(context: Context, adUnitId: String) {
        // Any other state, null and IDLE included, lets a new request start.
        if (this.state == AdLoadState.LOADED|| this.state== AdLoadState.LOADING) {
            return
        }
        // Set before the request goes out, so a second call during the load stops at the guard.
        // This method never sets LOADED itself.
        this.state = AdLoadState.LOADING
        AdLoader.Builder(context, adUnitId).forNativeAd(com.kongzue.dialogx.util.views.a_2(5, this, adUnitId))
            .withAdListener(AdListenerAdapter( this,  2)).build()
            .loadAd(AdRequest.Builder().build())
    }

    companion object {
        val cache = linkedMapOf<String, NativeAdHolder>()

        /**
         * Registers the headline, body, icon and call-to-action views with the NativeAdView before
         * setNativeAd, then fills each one from the ad. A missing icon, headline or body hides its
         * view entirely. A missing call to action keeps its space as INVISIBLE.
         */
        fun bindNativeAd(
            nativeAd: NativeAd,
            adBinding: NativeAdBinding,
            binding: ViewBinding
        ) {
            System.currentTimeMillis()
            (binding.root.findViewById<View>(R.id.wg) as ShimmerFrameLayout).apply {
                stopShimmer()
                setVisibility(8)
            }

            val nativeAdView = adBinding.adView as NativeAdView
            val headlineView = adBinding.headlineView as AppCompatTextView
            nativeAdView.setHeadlineView(headlineView)
            val bodyView = adBinding.bodyView as AppCompatTextView
            nativeAdView.setBodyView(bodyView)
            val iconView = adBinding.iconView as ImageFilterView
            nativeAdView.setIconView(iconView)
            val callToActionView = adBinding.callToActionView as AppCompatTextView
            nativeAdView.setCallToActionView(callToActionView)

            nativeAd.icon?.let { icon ->
                iconView.setImageDrawable(icon.getDrawable())
                iconView.setVisibility(View.VISIBLE)
            } ?: iconView.setVisibility(View.GONE)

            nativeAd.headline?.let { text ->
                headlineView.setText(text)
                headlineView.setVisibility(View.VISIBLE)
            } ?: headlineView.setVisibility(View.GONE)

            nativeAd.body?.let { text ->
                bodyView.setText(text)
                bodyView.setVisibility(View.VISIBLE)
            } ?: bodyView.setVisibility(View.GONE)


            if (nativeAd.callToAction==null) {
                callToActionView.setVisibility(View.INVISIBLE)
            } else {
                callToActionView.setVisibility(View.VISIBLE)
                callToActionView.setText(nativeAd.callToAction)
            }

            nativeAdView.setNativeAd(nativeAd)
            (binding.root.findViewById<View>(R.id.cc) as FrameLayout).apply {
                removeAllViews()
                ResourceUtils.xorStrings("","")
                ResourceUtils.xorStrings("","")
                addView(nativeAdView)
            }
        }
    }
}
