/*
 * Fills the bookmark dialog with the title and folder shown only as hints, so untouched fields
 * stay empty and the save listener falls back to the bookmark's own values. Cancel dismisses
 * through DismissListener variant 1, and the folder row hands the folder list to
 * ActionClickListener.
 */
package app.dialogs

import android.app.Activity
import android.view.View
import controller.UiController
import app.databinding.BookmarkDialogBinding
import app.pairs.Bookmark
import app.dialogs.DismissListener as DialogDismissListener
import app.ui.list.ActionClickListener
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.vid_dl.lite.R

class BookmarkDialogBinder(val bookmark: Bookmark, val activity: Activity, val folders: List<String>, val controller: BookmarkController, val browserActivity: UiController) : OnBindView<CustomDialog>(R.layout.be) {
    override fun onBind(dialog: CustomDialog, v: View) {
        dialog.dialogImplMode = DialogX.IMPL_MODE.VIEW
        val binding = BookmarkDialogBinding.bind(v)
        val layout = binding.folderRow
        binding.titleField.setHint(bookmark.title.ifEmpty { null } ?: bookmark.url)
        binding.folderField.setHint(bookmark.folder.getTarget().ifEmpty { null } ?: activity.getString(R.string.pn))
        binding.saveButton.setOnClickListener(BookmarkUpdateClickListener(binding, bookmark, controller, browserActivity, dialog))
        binding.cancelButton.setOnClickListener(DialogDismissListener(dialog, 1))
        // With no folders the row is hidden, but its listener is still attached below.
        if (folders.isEmpty()) {
            layout.setVisibility(View.GONE)
        }
        layout.setOnClickListener(ActionClickListener(controller, binding, folders))
    }
}
