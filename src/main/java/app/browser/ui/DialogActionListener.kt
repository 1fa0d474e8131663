package app.browser.ui

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.vid_dl.lite.R

/** The answer of the subscription offer dialog: true to subscribe. */
typealias DialogActionListener = (Any?) -> Any?

/** A click in the offer: the more button subscribes (true), the close image declines (false); the dialog closes. */
fun DialogActionListener.onClick(dialog: CustomDialog, view: View) {
    invoke(view.id == R.id.more_btn)
    dialog.dismiss()
}
