package download

import android.media.MediaPlayer
import android.os.Bundle

import dv.ixvevan.strong.extra.data.AppDatabase

import app.callbacks.ActionHandler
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
  val service: DownloadSubscription,
  val title: String?,
  val source: String?,
  val startTime: Long,
  val file: File?,
  val path: String?,
  val videoUrl: String?
) : zf.k_2 {

  override fun a(subscription: bg.b_2) {
    service.sink.a(subscription)
  }

  override fun b(update: Any) {
    val downloadProgress = update as DownloadResult

    DownloadSubscription.log.info(ResourceUtils.xorStrings("", "") + downloadProgress.downloaded * 100.0f / downloadProgress.total + ResourceUtils.xorStrings("", ""))
    ResourceUtils.xorStrings("", "")
    ResourceUtils.xorStrings("", "")

    val sink = service.sink
    val downloadDao = AppDatabase.getInstance(service.context).downloadDao()
    val downloaded = downloadProgress.downloaded
    val updateProgress = UpdateProgressCallable(downloadDao, downloaded, title)
    val completable = cf.b0_2(updateProgress, 3).f(jh.e_2.c).a(ag.b_2.a())
    val action = DownloadActionRunnable(2, this, downloadProgress)
    val observer = ig.c_2(action)
    completable.d(observer)
    sink.a(observer)
  }

  override fun onComplete() {
    val errorConsumer = gg.c_2.d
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
      mediaPlayer.prepare()
      val duration = mediaPlayer.duration
      mediaPlayer.release()
      val updateDuration = service.sink
      val downloadDao = AppDatabase.getInstance(service.context).downloadDao()
      val updateRowsAffected = UpdateDurationCallable(downloadDao, duration, title, 0)
      updateDuration.a(
        kg.o0_2(updateRowsAffected, 7).i(jh.e_2.c)
          .e(ag.b_2.a())
          .f(
            gg.c_2.c,
            errorConsumer
          )
      )
      val videoFile = File(path)
      val videoSizeBytes = videoFile.length()
      val isVideoSizeOptimal = videoSizeBytes > 31457280L && videoSizeBytes < 1073741824L
      val durationMs = duration.toLong()
      val isDurationOptimal =
        durationMs >= 15000L && durationMs < 180000L
      val isSizeAcceptable = videoSizeBytes >= 1048576L && videoSizeBytes < 31457280L
      // The part before the separator is the video's height in pixels
      val resolutionCriteriaMet = videoUrl!!.isNotEmpty() &&
              videoUrl.contains(ResourceUtils.xorStrings("", "")) &&
              videoUrl.split(ResourceUtils.xorStrings("", "").toRegex())[0].toInt() >= 720
      val finalCondition = durationMs > 180000L && isVideoSizeOptimal
      val fallbackCondition = isSizeAcceptable && isDurationOptimal
      val shouldReport = resolutionCriteriaMet && (finalCondition || fallbackCondition)

      if (shouldReport) {
        DownloadReporter.reportDownload(videoSizeBytes, source, title, durationMs / 1000L, videoUrl)
      }
    } catch (e: Exception) {
      DownloadSubscription.log.error(ResourceUtils.xorStrings("", ""), e)
      ResourceUtils.xorStrings("", "")
      ResourceUtils.xorStrings("", "")
    }
    ImageLoader.store?.encode(ResourceUtils.xorStrings("", ""), true)
    val successCount = (ImageLoader.store?.decodeInt(ResourceUtils.xorStrings("", "")) ?: 0) + 1
    ImageLoader.store?.encode(ResourceUtils.xorStrings("", ""), successCount)
    val queryRunnable = service.sink
    val statusUpdate = AppDatabase.getInstance(service.context).downloadDao().updateStatus(6, title)
    val mapped = og.e_2(statusUpdate, ActionHandler(this, 21), 0)
    val unit = TimeUnit.MILLISECONDS
    val scheduler = jh.e_2.b
    gg.c_2.a(unit, "unit is null")
    gg.c_2.a(scheduler, "scheduler is null")

    queryRunnable.a(
      og.d_2(mapped, 1000L, scheduler)
        .i(jh.e_2.c)
        .e(ag.b_2.a())
        .f(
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
    service.sink.a(
      AppDatabase.getInstance(service.context).downloadDao().updateStatus(5, title)
        .i(jh.e_2.c)
        .e(ag.b_2.a())
        .f(
          StatusUpdateConsumer(
            this,
            e
          ),
          gg.c_2.d
        )
    )
  }
}
