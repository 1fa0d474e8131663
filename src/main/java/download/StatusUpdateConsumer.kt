package download

import android.app.Service
import androidx.core.app.NotificationManagerCompat
import app.files.NotificationUtils
import dv.ixvevan.strong.extra.service.DownloadService
import events.DownloadEvent
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

/**
 * Runs once the final status of a direct download is stored: without [error] the download finished (status 6,
 * a finished notification), with it the download failed (status 5). Either way the event is posted and the service
 * leaves the foreground.
 */
internal class StatusUpdateConsumer @JvmOverloads constructor(
    private val observer: MediaInfoObserver,
    private val error: Throwable? = null,
) : Consumer<Any?> {

    override fun accept(rows: Any?) {
        val status = if (error == null) 6 else 5
        DownloadSubscription.log.info("status $status stored for ${observer.title} ($rows rows)")
        EventBus.getDefault().post(DownloadEvent(observer.title, status))
        val service = observer.service.service ?: return
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        if (error == null && service is DownloadService) {
            val notification = NotificationUtils.buildPersistentNotification(
                service, DownloadService.CHANNEL_ID, null, observer.file?.name
            )
            NotificationManagerCompat.from(service).notify((observer.title ?: "").hashCode(), notification)
        }
    }
}
