package app.adapter

import android.view.View
import app.browser.ui.SuspendTask
import app.tasks.ui2.TaskListAdapter
import coroutines.CoroutineLauncher
import dv.ixvevan.strong.extra.data.AppDatabase
import dv.ixvevan.strong.sniffer.TaskModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Click on a task row (kind 3: a [TaskListAdapter] row): on the adapter's IO scope it looks the
 * task's resource up in the downloads table, then on the main thread toggles the row's selection
 * (SuspendTask kind 5: a stored resource only shows "not available yet").
 */
class ItemClickListener(
    val adapter: TaskListAdapter,
    val task: TaskModel,
    val position: Int,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        val block: suspend CoroutineScope.() -> Unit = {
            val entry = AppDatabase.getInstance(adapter.context).entryDao().findByKey(task.resourceUrl)
            withContext(Dispatchers.Main) {
                SuspendTask(entry, adapter, task, position, 5).invoke(this)
            }
        }
        CoroutineLauncher.launch(adapter.scope, null, block, 3)
    }
}
