package app.download.tasks

import android.view.View
import app.tasks2.TaskDoneFragment
import app.tasks2.TaskUndoneFragment
import dv.ixvevan.strong.sniffer.TaskModel
import io.reactivex.functions.Consumer
import java.io.File

/**
 * The end of a rename: the row has its new name and path and the file has been copied there, so
 * the old file goes, the task takes the new name and path, and its page redraws. Kind 0 is the
 * Downloaded page (presenter ServiceHolder kind 0), any other kind the Downloading page
 * (presenter [BackendRequest]).
 */
class RenameResultHandler(
    @JvmField val presenter: Any,
    @JvmField val task: TaskModel,
    @JvmField val newName: String?,
    @JvmField val newPath: String,
    @JvmField val kind: Int
) : Consumer<Any?> {
    override fun accept(result: Any?) {
        val oldPath = task.localPath
        if (oldPath != newPath) {
            File(oldPath).delete()
        }
        task.resourceName = newName ?: ""
        task.localPath = newPath
        when (kind) {
            0 -> {
                val page = (presenter as ServiceHolder).second as TaskDoneFragment
                page.adapter?.notifyDataSetChanged()
            }
            else -> {
                val page = (presenter as BackendRequest).fragment as TaskUndoneFragment
                page.adapter?.notifyDataSetChanged()
            }
        }
    }
}
