/*
 * Binds a dialog that shows the clipboard text. Cancel dismisses it, and Open dismisses it and
 * then passes that text on.
 */
package dialog

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.vid_dl.lite.R

/** Offers to open the link found on the clipboard; Open hands it to [onOpen]. */
class ClipboardUrlDialog(val onOpen: (Any?) -> Any?) : OnBindView<CustomDialog>(R.layout.dialog_clipboard_url) {
    override fun onBind(dialog: CustomDialog, v: View) {
        // Read once when the dialog binds, so Open passes the text shown even if the clipboard
        // changes while the dialog is open.
        val url = ClipboardUtils.getText().toString()
        v.findViewById<TextView>(R.id.clipboard_url).text = url
        v.findViewById<View>(R.id.clipboard_cancel).setOnClickListener { dialog.dismiss() }
        v.findViewById<View>(R.id.clipboard_open).setOnClickListener {
            dialog.dismiss()
            onOpen(url)
        }
    }
}
