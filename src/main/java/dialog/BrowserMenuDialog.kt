package dialog

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.vid_dl.lite.R

/**
 * The browser's overflow menu. Each entry closes the menu and hands its code to [onSelected]:
 * 1 bookmarks (the drawer), 2 history, 3 settings, 4 bookmark the page, 5 share the page. The last two are shown
 * only while a web page (not the home page) is shown.
 */
class BrowserMenuDialog(val isWebPageShown: Boolean, val onSelected: (Any?) -> Any?) : OnBindView<CustomDialog>(R.layout.dialog_browser_menu) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val entries = listOf(R.id.menu_bookmarks to 1, R.id.menu_history to 2, R.id.menu_settings to 3, R.id.menu_bookmark to 4, R.id.menu_share to 5)
        for ((id, code) in entries) {
            val entry = v.findViewById<View>(id)
            if (code >= 4) {
                entry.visibility = if (isWebPageShown) View.VISIBLE else View.GONE
            }
            entry.setOnClickListener {
                dialog.dismiss()
                onSelected(code)
            }
        }
    }
}
