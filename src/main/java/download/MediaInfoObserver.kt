/*
 * Follows one download's progress and completion and stores both. Each progress emission logs a
 * percentage and writes the downloaded count for the title, then runs a follow-up action once the
 * write finishes. Completion reads the file's duration with MediaPlayer and stores it. It reports
 * the download when size, duration and resolution fall in set ranges, updates a success flag and
 * counter, and schedules a delayed status-6 write. An error writes status 5 instead. Every
 * subscription is added to the service's sink.
 */
package download

import android.media.MediaPlayer
import android.os.Bundle

import dv.ixvevan.strong.extra.data.AppDatabase

import app.multitype.TypedDispatcher as ActionHandler
import dao.UpdateDurationCallable
import dao.UpdateProgressCallable
import app.files.AppUtils
import app.files.DownloadReporter
import app.files.ImageLoader
import progress.DownloadResult
import app.support.ResourceUtils
import app.download.tasks.DownloadActionRunnable

import java.io.File
import java.util.concurrent.TimeUnit

internal class MediaInfoObserver(
  @JvmField val service: DownloadSubscription,
  @JvmField val title: String?,
  @JvmField val source: String?,
  @JvmField val startTime: Long,
  val file: File?,
  val path: String?,
  val videoUrl: String?
) : io.reactivex.Observer<Any> {
  /** The downloaded resource: its URL, as the events name it. */
  @JvmField val mediaId: String? = title

  override fun onSubscribe(subscription: io.reactivex.disposables.Disposable) {
    service.sink.add(subscription)
  }

  override fun onNext(update: Any) {
    val downloadProgress = update as DownloadResult

    // Float division: 25 of 200 logs 12.5, while a total of 0 yields Infinity or NaN rather than
    // throwing.
    DownloadSubscription.log.info(ResourceUtils.xorStrings("", "") + downloadProgress.downloaded * 100.0f / downloadProgress.total + ResourceUtils.xorStrings("", ""))
    ResourceUtils.xorStrings("", "")
    ResourceUtils.xorStrings("", "")

    val sink = service.sink
    val downloadDao = AppDatabase.getInstance(service.context).downloadDao()
    val downloaded = downloadProgress.downloaded
    val updateProgress = UpdateProgressCallable(downloadDao, downloaded, title)
    // The write runs on io. When it completes, the action runs on the main thread with this
    // emission.
    val completable = io.reactivex.Completable.fromCallable(updateProgress).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    val action = DownloadActionRunnable(2, this, downloadProgress)
    val observer = io.reactivex.internal.observers.CallbackCompletableObserver(action)
    completable.subscribe(observer)
    // The observer is tracked in the sink alongside the service's other subscriptions.
    sink.add(observer)
  }

  override fun onComplete() {
    val errorConsumer = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
    val params = Bundle()
    params.putString(ResourceUtils.xorStrings("", ""), source)
    params.putString(ResourceUtils.xorStrings("", ""), title)
    params.putString(
      ResourceUtils.xorStrings("", ""),
      (System.currentTimeMillis() - startTime).toString()
    )
    AppUtils.logEventWithParams(ResourceUtils.xorStrings("", ""), params)
    DownloadSubscription.log.info(ResourceUtils.xorStrings("", ""))
    val mediaPlayer = MediaPlayer()
    try {
      mediaPlayer.setDataSource(path)
      // prepare() is synchronous, so the duration in milliseconds is available right after it on
      // the calling thread.
      mediaPlayer.prepare()
      val duration = mediaPlayer.duration
      mediaPlayer.release()
      val updateDuration = service.sink
      val downloadDao = AppDatabase.getInstance(service.context).downloadDao()
      // The affected-row count from this update is discarded by the empty consumer.
      val updateRowsAffected = UpdateDurationCallable(downloadDao, duration, title, 0)
      updateDuration.add(
        io.reactivex.Single.fromCallable(updateRowsAffected).subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(
            io.reactivex.internal.functions.Functions.emptyConsumer(),
            errorConsumer
          )
      )
      val videoFile = File(path)
      val videoSizeBytes = videoFile.length()
      // Byte bounds: 31457280 is 30 MiB, 1073741824 is 1 GiB and 1048576 is 1 MiB.
      val isVideoSizeOptimal = videoSizeBytes > 31457280L && videoSizeBytes < 1073741824L
      val durationMs = duration.toLong()
      // 15000 to 180000 ms spans 15 s up to, but not including, 3 minutes.
      val isDurationOptimal =
        durationMs >= 15000L && durationMs < 180000L
      val isSizeAcceptable = videoSizeBytes >= 1048576L && videoSizeBytes < 31457280L
      // The part before the separator is the video's height in pixels
      val resolutionCriteriaMet = videoUrl!!.isNotEmpty() &&
              videoUrl.contains(ResourceUtils.xorStrings("", "")) &&
              videoUrl.split(ResourceUtils.xorStrings("", "").toRegex())[0].toInt() >= 720
      // A null videoUrl throws at the !! and a non-numeric height fails toInt(). Both land in the
      // catch below and skip the report. Long videos qualify when over 3 minutes and strictly
      // between 30 MiB and 1 GiB.
      val finalCondition = durationMs > 180000L && isVideoSizeOptimal
      // Short videos qualify at 1 MiB to under 30 MiB and 15 s to under 3 minutes. A duration of
      // exactly 180000 ms meets neither branch.
      val fallbackCondition = isSizeAcceptable && isDurationOptimal
      // Example: a 10 MiB file lasting 60 s at height 1080 passes the short branch and is reported
      // with duration 60 seconds.
      val shouldReport = resolutionCriteriaMet && (finalCondition || fallbackCondition)

      if (shouldReport) {
        DownloadReporter.reportDownload(videoSizeBytes, source, title, durationMs / 1000L, videoUrl)
      }
    } catch (e: Exception) {
      // A failure in probing, the duration write or the report is only logged. Execution still
      // reaches the counter and status update below.
      DownloadSubscription.log.error(ResourceUtils.xorStrings("", ""), e)
      ResourceUtils.xorStrings("", "")
      ResourceUtils.xorStrings("", "")
    }
    // A missing stored count reads as 0, so the first success stores 1. A null store skips all
    // three calls.
    ImageLoader.store?.encode(ResourceUtils.xorStrings("", ""), true)
    val successCount = (ImageLoader.store?.decodeInt(ResourceUtils.xorStrings("", "")) ?: 0) + 1
    ImageLoader.store?.encode(ResourceUtils.xorStrings("", ""), successCount)
    val queryRunnable = service.sink
    val statusUpdate = AppDatabase.getInstance(service.context).downloadDao().updateStatus(6, title)
    // The status result passes through a dispatcher bound to this observer. It is then delayed
    // 1000 ms on the computation scheduler before the main-thread consumer runs.
    val mapped = statusUpdate.map(ActionHandler(this, 21))
    val unit = TimeUnit.MILLISECONDS
    val scheduler = io.reactivex.schedulers.Schedulers.computation()
    java.util.Objects.requireNonNull(unit, "unit is null")
    java.util.Objects.requireNonNull(scheduler, "scheduler is null")

    queryRunnable.add(
      mapped.delay(1000L, unit, scheduler)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
          StatusUpdateConsumer(this),
          errorConsumer
        )
    )
  }

  override fun onError(e: Throwable) {
    val params = Bundle()
    params.putString(ResourceUtils.xorStrings("", ""), source)
    params.putString(ResourceUtils.xorStrings("", ""), title)
    params.putString(
      ResourceUtils.xorStrings("", ""),
      (System.currentTimeMillis() - startTime).toString()
    )
    AppUtils.logEventWithParams(ResourceUtils.xorStrings("", ""), params)
    DownloadSubscription.log.error(ResourceUtils.xorStrings("", ""), e)
    // Status 5 marks the failure. The consumer receives this observer and the error.
    service.sink.add(
      AppDatabase.getInstance(service.context).downloadDao().updateStatus(5, title)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
          StatusUpdateConsumer(
            this,
            e
          ),
          io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
        )
    )
  }
}
