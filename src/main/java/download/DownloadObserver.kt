package download

import android.app.Service
import android.os.Bundle

import dv.ixvevan.strong.extra.data.AppDatabase

import events.DownloadEvent
import app.files.AppUtils
import app.files.ImageLoader
import handlers.ProgressCallback
import app.multitype.TypedDispatcher
import app.support.ResourceUtils
import app.download.tasks.DownloadEventConsumer

import java.util.concurrent.TimeUnit

internal class DownloadObserver(
  val service: DownloadManager2,
  val title: String?,
  val source: String?,
  val startTime: Long,
  val eventUrl: String?,
  val path: String?
) : zf.k_2 {

  override
  fun a(task: bg.b_2) {
    service.pending.put(title, task)
  }

  override
  fun b(update: Any) {
    val result = update as String
    val params = Bundle()
    params.putString(ResourceUtils.xorStrings("", ""), source)
    params.putString(ResourceUtils.xorStrings("", ""), title)
    params.putString(
      ResourceUtils.xorStrings("", ""),
      (System.currentTimeMillis() - startTime).toString()
    )
    AppUtils.logEventWithParams(ResourceUtils.xorStrings("", ""), params)
    DownloadManager2.log.info(ResourceUtils.xorStrings("", ""))
    ImageLoader.store?.h(ResourceUtils.xorStrings("", ""), true)
    val successCount = (ImageLoader.store?.b(ResourceUtils.xorStrings("", "")) ?: 0) + 1
    ImageLoader.store?.e(successCount, ResourceUtils.xorStrings("", ""))
    wi.d_2.b().e(DownloadEvent(title, 6))
    DownloadEventSubscription(result)
  }

  override
  fun onComplete() {
    DownloadManager2.log.info(ResourceUtils.xorStrings("", "") + title)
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
    service.sink.a(
      AppDatabase.getInstance(service.downloadService).downloadDao()
        .updateStatus(5, title)
        .i(jh.e_2.c)
        .e(ag.b_2.a())
        .f(
          ProgressCallback(this, e),
          gg.c_2.d
        )
    )
  }

  private fun DownloadEventSubscription(value: String) {
    val sink = service.sink
    val statusUpdate = AppDatabase.getInstance(service.downloadService)
      .downloadDao()
      .updateStatus(6, title)
    val mapped = og.e_2(statusUpdate, TypedDispatcher(this, 23), 0)
    val unit = TimeUnit.MILLISECONDS
    val scheduler = jh.e_2.b
    gg.c_2.a(unit, "unit is null")
    gg.c_2.a(scheduler, "scheduler is null")
    sink.a(
      og.d_2(mapped, 500L, scheduler)
        .i(jh.e_2.c)
        .e(ag.b_2.a())
        .f(
          DownloadEventConsumer(1, this, value),
          gg.c_2.d
        )
    )
  }
}
