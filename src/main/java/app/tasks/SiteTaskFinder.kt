/*
 * Builds a suspend block that scans the task list for the first task matching url whose resource
 * URL has no download record in the database. It marks that task checked and stores it in
 * existModel for the caller to read after the block finishes.
 */
package app.tasks

import dv.ixvevan.strong.extra.data.AppDatabase
import dv.ixvevan.strong.main.TaskTodoActivity
import dv.ixvevan.strong.sniffer.TaskModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Picks the first task of the site whose resource is not stored in the database yet
fun findSiteTask(
        model: List<TaskModel>?,
        existModel: Ref.ObjectRef<TaskModel?>,
        url: String?,
        activity: TaskTodoActivity,
    ): suspend CoroutineScope.() -> Unit = {
        for (i in model!!) {
            if (existModel.element != null) {
                break
            }
            // A null url throws only when the exact comparison has failed.
            if (i.siteUrl == url || i.siteUrl.contains(url!!)) {
                val videoUrl = AppDatabase.getInstance(activity).downloadDao().findByUrl(i.resourceUrl)
                if (videoUrl == null) {
                    i.checked = true
                    existModel.element = i
                }
            }
        }
    }
