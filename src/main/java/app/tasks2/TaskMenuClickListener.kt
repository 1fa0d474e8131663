/*
 * Handles taps in a task's bottom menu. Type 0 asks the fragment to delete the task, any other
 * type opens rename, and both then dismiss the menu dialog.
 */
package app.tasks2

import android.view.View
import com.kongzue.dialogx.dialogs.BottomDialog
import dv.ixvevan.strong.sniffer.TaskModel

class TaskMenuClickListener(private val fragment: TaskUndoneFragment,
                            private val taskModel: TaskModel,
                            private val dialog: BottomDialog,
                            private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                fragment.showConfirmDeletion(taskModel)
                dialog.dismiss()
            }
            else -> {
                // Every non-zero type lands here, not only 1.
                fragment.renameResource(taskModel)
                dialog.dismiss()
            }
        }
    }
}
