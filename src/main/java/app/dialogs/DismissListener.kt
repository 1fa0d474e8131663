package app.dialogs

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog

/** Closes the dialog on a click (every kind does the same). */
class DismissListener(val dialog: CustomDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
