package androidx.appcompat.app

import android.content.Context
import app.ads.AdCache
import app.ads.AppOpenManager
import app.ads.InterstitialHolder
import app.ads.InterstitialLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * A merged Runnable holder: [kind] picks the job.
 * 2: loads the app-open ad of an [AppOpenManager] with the given [AdRequest], into its load callback.
 * 3: loads an interstitial for an [InterstitialHolder] in the given [Context].
 */
class s_2(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val manager = first as AppOpenManager
                val request = second as AdRequest
                val callback = manager.loadCallback ?: return
                AppOpenAd.load(manager.application, "", request, callback)
            }
            3 -> {
                val holder = first as InterstitialHolder
                val context = second as Context
                InterstitialAd.load(context, holder.adUnitId, AdRequest.Builder().build(), InterstitialLoadCallback(holder, AdCache))
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
