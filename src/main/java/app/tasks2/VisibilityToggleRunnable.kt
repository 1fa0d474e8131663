/*
 * DialogX callback that shows the fragment's bottom ad container for flag 0 and hides it for any
 * other flag.
 */
package app.tasks2

import android.view.View

import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.DialogXRunnable

class VisibilityToggleRunnable(val fragment: TaskUndoneFragment, val showFlag: Int) :
    DialogXRunnable<MessageDialog> {
    override fun run(dialog: MessageDialog?) {
        when (showFlag) {
            0 -> fragment.binding.bottomAds.visibility = View.VISIBLE
            else -> fragment.binding.bottomAds.visibility = View.GONE
        }
    }
}
