/*
 * Records the outcome of a single download stream. Its disposable is stored under the title in the
 * service's pending map. A String emission counts as success: it triggers analytics, a stored flag
 * and success counter, an event-bus post and a delayed status-6 database write. An error logs and
 * writes status 5 instead. Database work runs on the io scheduler with results observed on the
 * main thread, and each resulting disposable is added to the service's sink. Completion stops the
 * foreground service and removes its notification.
 */
package download

import android.app.Service
import android.os.Bundle

import dv.ixvevan.strong.extra.data.AppDatabase

import events.DownloadEvent
import app.files.AppUtils
import app.files.ImageLoader
import callbacks.ProgressCallback
import app.multitype.TypedDispatcher
import app.support.ResourceUtils
import app.download.tasks.DownloadEventConsumer

import java.util.concurrent.TimeUnit

internal class DownloadObserver(
  @JvmField val service: DownloadManager2,
  @JvmField val title: String?,
  @JvmField val source: String?,
  @JvmField val startTime: Long,
  @JvmField val eventUrl: String?,
  @JvmField val path: String?
) : io.reactivex.Observer<Any> {
  /** The playlist URL, which names the download's notification. */
  @JvmField val mediaId: String? = title
  /** The download's name key. */
  @JvmField val label: String? = eventUrl

  override
  fun onSubscribe(task: io.reactivex.disposables.Disposable) {
    // The disposable is kept under the title, so it can be found by that key.
    service.pending.put(title, task)
  }

  override
  fun onNext(update: Any) {
    // Any non-String emission fails this cast with ClassCastException.
    val result = update as String
    val params = Bundle()
    params.putString(ResourceUtils.xorStrings("", ""), source)
    params.putString(ResourceUtils.xorStrings("", ""), title)
    // Elapsed milliseconds since startTime. For example, a start of 10000 and a current time of
    // 12500 gives "2500".
    params.putString(
      ResourceUtils.xorStrings("", ""),
      (System.currentTimeMillis() - startTime).toString()
    )
    AppUtils.logEventWithParams(ResourceUtils.xorStrings("", ""), params)
    DownloadManager2.log.info(ResourceUtils.xorStrings("", ""))
    ImageLoader.store?.encode(ResourceUtils.xorStrings("", ""), true)
    // A missing stored count reads as 0, so the first success stores 1. If the store is null, all
    // three store calls are skipped.
    val successCount = (ImageLoader.store?.decodeInt(ResourceUtils.xorStrings("", "")) ?: 0) + 1
    ImageLoader.store?.encode(ResourceUtils.xorStrings("", ""), successCount)
    // Code 6 is the same status written to the database below for a successful download.
    org.greenrobot.eventbus.EventBus.getDefault().post(DownloadEvent(title, 6))
    DownloadEventSubscription(result)
  }

  override
  fun onComplete() {
    DownloadManager2.log.info(ResourceUtils.xorStrings("", "") + title)
    // STOP_FOREGROUND_REMOVE drops the notification along with the foreground state before the
    // service stops itself.
    service.downloadService.stopForeground(Service.STOP_FOREGROUND_REMOVE)
    service.downloadService.stopSelf()
  }

  override
  fun onError(e: Throwable) {
    val params = Bundle()
    params.putString(ResourceUtils.xorStrings("", ""), source)
    params.putString(ResourceUtils.xorStrings("", ""), title)
    params.putString(
      ResourceUtils.xorStrings("", ""),
      (System.currentTimeMillis() - startTime).toString()
    )
    AppUtils.logEventWithParams(ResourceUtils.xorStrings("", ""), params)
    DownloadManager2.log.error(ResourceUtils.xorStrings("", ""), e)
    // Status 5 marks the failure. The success consumer is built with this observer and the error.
    service.sink.add(
      AppDatabase.getInstance(service.downloadService).downloadDao()
        .updateStatus(5, title)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
          ProgressCallback(this, e),
          io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
        )
    )
  }

  private fun DownloadEventSubscription(value: String) {
    val sink = service.sink
    val statusUpdate = AppDatabase.getInstance(service.downloadService)
      .downloadDao()
      .updateStatus(6, title)
    // The update's result passes through a dispatcher bound to this observer before the delay.
    val mapped = statusUpdate.map(TypedDispatcher(this, 23))
    val unit = TimeUnit.MILLISECONDS
    val scheduler = io.reactivex.schedulers.Schedulers.computation()
    java.util.Objects.requireNonNull(unit, "unit is null")
    java.util.Objects.requireNonNull(scheduler, "scheduler is null")
    // The mapped result is delayed 500 ms on the computation scheduler. The consumer then gets it
    // on the main thread together with the emitted string.
    sink.add(
      mapped.delay(500L, unit, scheduler)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
          DownloadEventConsumer(1, this, value),
          io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
        )
    )
  }
}
