/*
 * Fills the same dialog layout for editing: the title is set as real text and the folder only as a
 * hint. Saving goes through BookmarkSaveClickListener, and cancel uses DismissListener variant 0.
 */
package app.dialogs

import android.view.View
import app.browser.ui.BrowserActivity
import app.databinding.BookmarkDialogBinding
import app.pairs.Bookmark
import app.dialogs.DismissListener as DialogDismissListener
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.vid_dl.lite.R

class BookmarkEditViewBinder(val bookmark: Bookmark, val activity: BrowserActivity, val controller: BookmarkController, val browserActivity: BrowserActivity) : OnBindView<CustomDialog>(R.layout.be) {
    override fun onBind(dialog: CustomDialog, v: View) {
        val binding = BookmarkDialogBinding.bind(v)
        // Because the text is prefilled, saving without edits keeps the title. Clearing the field
        // makes the save listener return without saving or dismissing.
        binding.titleField.setText(bookmark.title.toString())
        binding.folderField.setHint(bookmark.folder.getTarget().ifEmpty { null } ?: activity.getString(R.string.pn))
        binding.saveButton.setOnClickListener(BookmarkSaveClickListener(binding, bookmark, controller, dialog, browserActivity, activity))
        binding.cancelButton.setOnClickListener(DialogDismissListener(dialog, 0))
        // Only the folder hint is set and the row is hidden, so the bookmark keeps its folder
        // unless folder text is typed.
        binding.folderRow.setVisibility(View.GONE)
    }
}
