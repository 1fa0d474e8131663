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
 * 21: starts the download of a download sheet's tasks once the rewarded ad before it has closed.
 * 4: hands the first of the queried products to a [dv.ixvevan.strong.main.SubscriptionActivity] and shows its prices.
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
            4 -> {
                val activity = first as dv.ixvevan.strong.main.SubscriptionActivity
                val details = (second as List<*>).first() as com.android.billingclient.api.ProductDetails
                activity.productDetails = details
                activity.updatePrices(details.subscriptionOfferDetails, true)
            }
            // the rewarded ad before a 1080P download has closed (MultiTaskSuspendLambda kind 15): the download runs
            21 -> (first as app.dialogs.DownloadSheetDialog).startDownload(second as java.util.ArrayList<dv.ixvevan.strong.sniffer.TaskModel>)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
