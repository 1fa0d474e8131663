package app.multitype

import app.core2.BillingManager
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import download.DownloadManager2
import download.DownloadObserver
import download.MediaInfoObserver
import dv.ixvevan.strong.extra.data.AppDatabase
import io.reactivex.functions.Function
import java.util.Date

/**
 * A merged listener holder: [kind] picks the job, [target] is what it works on.
 * 27: the billing client's connection listener of a [BillingManager]; a lost connection is started again.
 * 21 (a direct download's [MediaInfoObserver]) and 23 (an HLS download's [DownloadObserver]): once status 6 is
 * stored, stores the finish time of the task and passes the number of rows on.
 */
class TypedDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : BillingClientStateListener, Function<Any, Any> {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (kind) {
            27 -> billingResult.responseCode
            else -> throw IllegalStateException("kind $kind")
        }
    }

    override fun onBillingServiceDisconnected() {
        when (kind) {
            27 -> (target as BillingManager).startConnection()
            else -> throw IllegalStateException("kind $kind")
        }
    }

    override fun apply(rows: Any): Any {
        when (kind) {
            21 -> {
                val observer = target as MediaInfoObserver
                AppDatabase.getInstance(observer.service.context).entryDao().updateDate(observer.mediaId, Date())
            }
            23 -> {
                val observer = target as DownloadObserver
                DownloadManager2.log.info("finished $rows " + observer.title)
                AppDatabase.getInstance(observer.service.downloadService).entryDao().updateDate(observer.title, Date())
            }
            else -> throw IllegalStateException("kind $kind")
        }
        return rows
    }
}
