/*
 * Keeps a task's checked flag and its owning fragment's selection list in step with a checkbox,
 * then refreshes the selected-count label. Kind 0 expects a TaskAdapter and uses its host's
 * pendingTasks. Any other kind expects an UndoneTaskAdapter and uses downloadQueue.
 */
package app.tasks.ui

import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import com.vid_dl.lite.R

import dv.ixvevan.strong.sniffer.TaskModel

class TaskCheckChangeListener(
    val task: TaskModel,
    val adapter: RecyclerView.Adapter<*>,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                adapter as TaskAdapter
                // The flag is stored before the host check, so it survives rebinding even when
                // there is no host to update.
                task.checked = isChecked
                val host = adapter.host ?: return
                val selected = host.pendingTasks
                // The contains checks keep each task in the list at most once, even if the same
                // event arrives twice.
                if (isChecked) {
                    if (!selected.contains(task)) {
                        selected.add(task)
                    }
                } else {
                    if (selected.contains(task)) {
                        selected.remove(task)
                    }
                }
                host.binding.selectedCountText.text = host.getString(R.string.ts, selected.size)
            }
            else -> {
                adapter as UndoneTaskAdapter
                task.checked = isChecked
                val fragment = adapter.host ?: return
                val selected = fragment.downloadQueue
                if (isChecked) {
                    if (!selected.contains(task)) {
                        selected.add(task)
                    }
                } else {
                    if (selected.contains(task)) {
                        selected.remove(task)
                    }
                }
                fragment.binding.selectedCountText.text = fragment.getString(R.string.ts, selected.size)
            }
        }
    }
}
