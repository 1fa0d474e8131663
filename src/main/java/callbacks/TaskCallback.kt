package callbacks

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewBindingFactory
import dv.ixvevan.strong.extra.service.DownloadService
import dv.ixvevan.strong.sniffer.TaskModel
import dv.ixvevan.strong.sniffer.event.DownloadResource

/**
 * Runs once the interstitial before a download closes. Kind 1: the to-do screen's tasks are handed
 * to the download service, then the screen closes (ViewBindingFactory kind 3).
 */
class TaskCallback(@JvmField val kind: Int, @JvmField val activity: Activity, @JvmField val tasks: List<TaskModel>) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            else -> {
                for (task in tasks) {
                    task.status = 2
                    val intent = Intent(activity, DownloadService::class.java)
                    intent.putExtra(DownloadService.EXTRA_RESOURCE, DownloadResource(1, task))
                    ContextCompat.startForegroundService(activity, intent)
                }
                ViewBindingFactory(activity, 3).invoke()
            }
        }
        return Unit
    }
}
