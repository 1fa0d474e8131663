package callbacks

import android.app.Service
import app.download.tasks.DownloadActionRunnable
import app.files.NotificationUtils
import download.DownloadObserver
import download.MediaInfoObserver
import dv.ixvevan.strong.extra.service.DownloadService
import events.DownloadEvent
import io.reactivex.functions.Consumer
import notifications.NotificationPoster
import org.greenrobot.eventbus.EventBus
import progress.DownloadResult

/**
 * The download engine's follow-up consumers, picked by what [target] is:
 * - a [DownloadActionRunnable] of a direct download (its 500 ms progress tick): the progress notification of the
 *   download, from the [DownloadResult] the runnable carries;
 * - a [DownloadObserver] whose HLS download failed ([extra] the error), once status 5 is stored: the failed event
 *   is posted and the service leaves the foreground and stops.
 */
class ProgressCallback(@JvmField val target: Any, @JvmField val extra: Any?) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (val t = target) {
            is DownloadActionRunnable -> {
                val observer = t.context as MediaInfoObserver
                val result = t.data as DownloadResult
                val service = observer.service.service as? DownloadService ?: return
                val percent = if (result.total > 0) (result.downloaded * 100.0f / result.total).toInt() else 0
                val notification = NotificationUtils.buildProgressNotification(
                    service, DownloadService.CHANNEL_ID, observer.file?.name, !result.active, percent
                )
                NotificationPoster.show(service, (observer.title ?: "").hashCode(), notification)
            }
            is DownloadObserver -> {
                EventBus.getDefault().post(DownloadEvent(t.title, 5))
                val service = t.service.downloadService ?: return
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                service.stopSelf()
            }
        }
    }
}
