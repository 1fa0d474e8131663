/*
 * On save, builds an edited copy of the bookmark from the dialog fields and passes old and new to
 * the database on its scheduler. When that finishes, it runs UiTask variant 2 on the main
 * scheduler; the dialog is dismissed at once.
 */
package app.dialogs

import android.view.View
import controller.UiController
import app.databinding.BookmarkDialogBinding
import app.pairs.Bookmark
import app.pairs.ReversiblePair
import app.support.ResourceUtils
import com.kongzue.dialogx.dialogs.CustomDialog

class BookmarkUpdateClickListener(val binding: BookmarkDialogBinding, val bookmark: Bookmark, val controller: BookmarkController, val activity: UiController, val dialog: CustomDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Typed folder text wins; otherwise a non-blank current folder stays. For example, an
        // empty field with folder "Music" keeps "Music".
        val folder: ReversiblePair = if (!binding.folderField.getText().toString().isBlank()) ResourceUtils.folderSource(binding.folderField.getText().toString()) else if (!bookmark.folder.getTarget().toString().isBlank()) bookmark.folder else ResourceUtils.folderSource(binding.folderField.getText().toString())
        controller.bookmarkManager.editBookmark(bookmark, Bookmark(bookmark.url, binding.titleField.getText().toString().takeIf { it.isNotBlank() } ?: bookmark.title, bookmark.id, folder)).subscribeOn(controller.databaseScheduler).observeOn(controller.mainScheduler).subscribe(UiTask(activity, 2))
        dialog.dismiss()
    }
}
