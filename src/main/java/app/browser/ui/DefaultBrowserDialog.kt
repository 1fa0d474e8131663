package app.browser.ui

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.vid_dl.lite.R

/** Asks to make this app the default browser: "Set default" runs [onSetDefault], "More" closes the dialog. */
class DefaultBrowserDialog(val onSetDefault: () -> Unit) : OnBindView<CustomDialog>(R.layout.by) {
    override fun onBind(dialog: CustomDialog, v: View) {
        v.findViewById<View>(R.id.sl_getstart).visibility = View.GONE
        v.findViewById<View>(R.id.more_detail_btn).setOnClickListener { dialog.dismiss() }
        v.findViewById<View>(R.id.set_default).setOnClickListener {
            dialog.dismiss()
            onSetDefault()
        }
    }
}
