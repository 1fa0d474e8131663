package dv.ixvevan.strong.extra.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.db.query.DownloadEntity
import download.DownloadErrorConsumer
import download.DownloadManager2
import download.DownloadStartConsumer
import download.DownloadSubscription
import download.DownloadTaskAction
import dv.ixvevan.strong.extra.data.AppDatabase
import dv.ixvevan.strong.sniffer.event.DownloadResource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.apache.log4j.Logger

/**
 * The download service. Each start carries a [DownloadResource] (its type and the task): the task becomes a
 * DownloadEntity (DownloadTaskAction), stored in the task table on the io thread (one row per resource URL, so a
 * restart replaces its row), which DownloadStartConsumer downloads, directly (DownloadSubscription)
 * or as an HLS playlist (DownloadManager2); an error is logged and stops this start (DownloadErrorConsumer).
 */
class DownloadService : Service() {

    /** The HLS downloads. */
    @JvmField
    val downloadManager = DownloadManager2()

    /** The direct downloads. */
    @JvmField
    val downloadSubscription = DownloadSubscription()

    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        downloadManager.downloadService = this
        downloadManager.sink = CompositeDisposable()
        downloadManager.pending = HashMap<Any?, Any?>()
        downloadSubscription.service = this
        downloadSubscription.context = this
        downloadSubscription.sink = CompositeDisposable()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val resource = intent?.getParcelableExtra<DownloadResource>(EXTRA_RESOURCE)
        val task = resource?.task
        if (task == null) {
            logger.error("no task in the start intent")
            stopSelf(startId)
            return START_NOT_STICKY
        }
        val streaming = task.isM3u8
        disposables.add(
            Observable.create(DownloadTaskAction(this, task, streaming, resource.type))
                .doOnNext { AppDatabase.getInstance(this).entryDao().insert(it as DownloadEntity) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DownloadStartConsumer(this, streaming), DownloadErrorConsumer(this, startId))
        )
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        disposables.dispose()
        downloadManager.sink?.dispose()
        downloadSubscription.sink?.dispose()
        super.onDestroy()
    }

    companion object {
        /** The intent extra that carries the DownloadResource. */
        const val EXTRA_RESOURCE = "extra_resource"

        /** The notification channel of the finished-download notifications. */
        const val CHANNEL_ID = "download"

        @JvmField
        val logger: Logger = Logger.getLogger(DownloadService::class.java)
    }
}
