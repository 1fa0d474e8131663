/*
 * Binds the add-bookmark dialog's views. The edit fields are prefilled from entry, Cancel only
 * dismisses, and Save hands an edited copy to BookmarksDialogBuilder.addBookmark.
 */
package dialog

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.pairs.Bookmark
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.vid_dl.lite.R
import controller.UiController

/** Adds a bookmark: the title and address can be edited before Save. */
class AddBookmarkDialog(
    val entry: Bookmark,
    val activity: Activity,
    val builder: BookmarksDialogBuilder,
    val uiController: UiController
) : OnBindView<CustomDialog>(R.layout.dialog_add_bookmark) {

    override fun onBind(dialog: CustomDialog, v: View) {
        val title = v.findViewById<EditText>(R.id.bookmark_title)
        val url = v.findViewById<EditText>(R.id.bookmark_url)
        title.setText(entry.title)
        url.setText(entry.url)
        v.findViewById<View>(R.id.bookmark_cancel).setOnClickListener { dialog.dismiss() }
        v.findViewById<View>(R.id.bookmark_save).setOnClickListener {
            // Keeps the entry's id and folder, and takes only the URL and title from the fields.
            // Both are trimmed, so " Home " is stored as "Home".
            val edited = Bookmark(url.text.toString().trim(), title.text.toString().trim(), entry.id, entry.folder)
            builder.addBookmark(activity, edited) {
                (uiController as? app.browser.ui.BrowserActivity)?.handleBookmarksChange()
            }
            // Dismisses at once while the save runs on the io scheduler. The refresh callback
            // fires later, and only if addBookmark reports the entry was added.
            dialog.dismiss()
        }
    }
}
