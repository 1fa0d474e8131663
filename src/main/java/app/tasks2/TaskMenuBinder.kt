/*
 * Fills the bottom dialog's custom view for one task. It sets the dialog background, hides the
 * path and share entries, wires remove and rename to TaskMenuClickListener with types 0 and 1, and
 * wires open-site to ActionClickListener with code 9.
 */
package app.tasks2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ui.list.ActionClickListener
import app.databinding.TaskMenuBinding as MenuItemBinding
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.vid_dl.lite.R
import dv.ixvevan.strong.sniffer.TaskModel

class TaskMenuBinder(private val fragment: TaskUndoneFragment,
                     private val taskModel: TaskModel): OnBindView<BottomDialog>(R.layout.bc) {

    /**
     * Each listener gets this same dialog, so TaskMenuClickListener can dismiss the menu that
     * opened it once an entry is chosen.
     */
    override fun onBind(dialog: BottomDialog, v: View) {
        val binding = MenuItemBinding.bind(v)
        dialog.dialogImpl.bkg.setBackgroundResource(R.drawable.cu)

        (binding.pathButton as AppCompatTextView).visibility = View.GONE
        (binding.shareButton as AppCompatTextView).visibility = View.GONE
        (binding.removeButton as AppCompatTextView).setOnClickListener(TaskMenuClickListener(fragment, taskModel, dialog, 0))
        (binding.openSiteButton as AppCompatTextView).setOnClickListener(ActionClickListener(9, taskModel, dialog))

        (binding.renameButton as AppCompatTextView).setOnClickListener(TaskMenuClickListener(fragment, taskModel, dialog, 1))
    }
}
