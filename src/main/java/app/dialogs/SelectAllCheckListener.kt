/*
 * Reacts to the select-all switch of the download sheet. When it is checked, every group's tasks
 * are cleared and only the first task of each group is checked, so each group needs at least one
 * task. When it is unchecked, every task is cleared. Either way the adapter redraws and the label
 * switches between strings cz and rm.
 */
package app.dialogs

import android.widget.CompoundButton
import com.vid_dl.lite.R
import app.tasks.ui2.TaskTodoAdapter
import app.tasks.model.TaskGroup

internal class SelectAllCheckListener constructor(private val dialog: DownloadSheetDialog) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val activity = dialog.activity
        if (isChecked) {
            val adapter = dialog.binding.recyclerView.adapter as TaskTodoAdapter
            for (item2 in adapter.data) {
                val group = item2 as TaskGroup
                val items = group.tasks
                items.sortedWith(compareByDescending { it.checked })
                items.forEach { it.checked = false }
                // 每组只勾选第一项
                items[0].checked = true
            }

            // A single full refresh covers every group changed in the loop.
            adapter.notifyDataSetChanged();
            dialog.binding.selectText.text = activity.getString(R.string.cz)
        } else {
            val adapter = dialog.binding.recyclerView.adapter as TaskTodoAdapter
            for (item2 in adapter.data) {
                val group = item2 as TaskGroup
                group.tasks.sortedWith(compareByDescending { it.checked })
                group.tasks.forEach { it.checked = false }
            }
            adapter.notifyDataSetChanged();
            dialog.binding.selectText.text = activity.getString(R.string.rm)
        }
    }

}
