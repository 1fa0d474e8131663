/*
 * Inflates the task menu into a bottom dialog. Each of its five buttons gets a TaskActionListener
 * for the same task, adapter and dialog, so the chosen action can close the sheet itself.
 */
package app.tasks.ui

import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import app.databinding.TaskMenuBinding

import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.vid_dl.lite.R

import dv.ixvevan.strong.sniffer.TaskModel

class TaskDialogBinder(
    val task: TaskModel,
    val adapter: TaskAdapter
) : OnBindView<BottomDialog>(R.layout.bc) {
    /**
     * Rename passes action 4, which TaskActionListener handles in its else branch. Remove uses the
     * three-argument constructor that fixes action 2.
     */
    override fun onBind(dialog: BottomDialog, v: View) {
        val binding = TaskMenuBinding.bind(v)

        // The dialog's own background view is restyled each time the layout is bound.
        dialog.getDialogImpl().bkg.setBackgroundResource(R.drawable.cu)

        (binding.pathButton as AppCompatTextView).setOnClickListener(
            TaskActionListener(task, adapter, dialog, 0)
        )

        (binding.shareButton as AppCompatTextView).setOnClickListener(
            TaskActionListener(task, adapter, dialog, 1)
        )

        (binding.removeButton as AppCompatTextView).setOnClickListener(
            TaskActionListener(adapter, task, dialog)
        )

        (binding.openSiteButton as AppCompatTextView).setOnClickListener(
            TaskActionListener(task, adapter, dialog, 3)
        )

        (binding.renameButton as AppCompatTextView).setOnClickListener(
            TaskActionListener(task, adapter, dialog, 4)
        )
    }
}
