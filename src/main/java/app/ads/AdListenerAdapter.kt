/*
 * Handles ad events in a way chosen by kind, and owner is cast to a different type for each kind:
 * 0 serves a NativeAdLoader, 1 passes load failures to a zzdzl, and any other kind marks an
 * AdStateHolder as FAILED. For kind 0, a failed load clears the loader's loading flag and hides
 * its template view. Each kind-0 impression reads a stored count from Preferences.mmkv, logs an
 * AppsFlyer event when the count is 3, 4 or 5, and stores the count plus one.
 */
package app.ads

import android.view.View
import app.files.NativeAdHolder as AdStateHolder
import app.files.AdLoadState as LoadState
import app.files.ImageLoader as Preferences
import app.support.ResourceUtils
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.internal.ads.zzdzl

class AdListenerAdapter(
    val owner: Any,
    val kind: Int,
) :
    AdListener() {
    private fun reset() {
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (kind) {
            0 -> {
                // If owner is not the type that goes with the kind, the cast throws
                // ClassCastException.
                val loader = owner as NativeAdLoader
                // Clearing loading lets a later loadIfNeeded or loadAd call start a new request,
                // since loadAd returns early while the flag is true.
                loader.loading = false
                loader.templateView.visibility = View.GONE
            }

            1 -> {
                (owner as zzdzl).a(zzdzl.d(loadAdError))
            }

            else -> {
                super.onAdFailedToLoad(loadAdError)
                ResourceUtils.xorStrings("", "")
                loadAdError.toString()
                val ads = owner as AdStateHolder
                ads.state = LoadState.FAILED
            }
        }
    }

    override fun onAdClicked() {
        when (kind) {
            0 -> {}
            2 -> {
                super.onAdClicked()
                ResourceUtils.xorStrings("", "")
                ResourceUtils.xorStrings("", "")
            }

            else -> super.onAdClicked()
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                val context = (owner as NativeAdLoader).activity
                super.onAdImpression()
                val countKey = ResourceUtils.xorStrings("", "")
                val storage = Preferences.mmkv
                // With no storage the count stays 0, so nothing is logged, and the write below is
                // skipped.
                var count = if (storage != null) storage.decodeInt(countKey) else 0
                if (count == 3) AppsFlyerLib.getInstance().logEvent(
                    context,
                    ResourceUtils.xorStrings("", ""),
                    hashMapOf()
                )
                if (count == 4) AppsFlyerLib.getInstance().logEvent(
                    context,
                    ResourceUtils.xorStrings("", ""),
                    hashMapOf()
                )
                if (count == 5) AppsFlyerLib.getInstance().logEvent(
                    context,
                    ResourceUtils.xorStrings("", ""),
                    hashMapOf()
                )
                val storeKey = ResourceUtils.xorStrings("", "")
                count++
                Preferences.mmkv?.encode(storeKey, count)
            }

            else -> super.onAdImpression()
        }
    }
}
