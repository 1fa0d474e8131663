/*
 * When a DialogX MessageDialog runs this callback, visibility 0 sets the ad template in
 * TaskDoneFragment to GONE and any other value shows it; the dialog argument is unused.
 */
package app.tasks2

import android.view.View

import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.DialogXRunnable

import dv.ixvevan.strong.ads.nativetemplates.TemplateView

class AdVisibilityRunnable(@JvmField val fragment: TaskDoneFragment, @JvmField val visibility: Int) : DialogXRunnable<MessageDialog> {

    override fun run(dialog: MessageDialog?) {
        when (visibility) {
            0 -> (fragment.binding.nativeTemplate as TemplateView).visibility = View.GONE
            else -> (fragment.binding.nativeTemplate as TemplateView).visibility = View.VISIBLE
        }
    }

}
