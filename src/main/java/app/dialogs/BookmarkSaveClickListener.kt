package app.dialogs

import android.view.View
import app.browser.ui.BrowserActivity
import app.browser.ui.CallbackDispatcher
import app.databinding.BookmarkDialogBinding
import app.pairs.Bookmark
import reactive.extensions.SubscribeUtils
import app.support.ResourceUtils
import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * activity and browserActivity reach CallbackDispatcher in this order.
 */
class BookmarkSaveClickListener(val binding: BookmarkDialogBinding, val oldBookmark: Bookmark, val controller: BookmarkController, val dialog: CustomDialog, val activity: BrowserActivity, val browserActivity: BrowserActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A blank title saves nothing and leaves the dialog open.
        if (binding.titleField.getText().toString().isBlank()) {
            return
        }
        // The old bookmark's URL and id are kept. The title comes from its field; the folder from typed folder text,
        // else the old bookmark's folder stays.
        val saveTask = controller.bookmarkManager.saveBookmark(Bookmark(oldBookmark.url.toString(), binding.titleField.getText().toString(), oldBookmark.id, binding.folderField.getText().toString().let { if (it.isBlank()) oldBookmark.folder else ResourceUtils.folderSource(it) })).subscribeOn(controller.databaseScheduler).observeOn(controller.mainScheduler)
        SubscribeUtils.subscribeBy(saveTask, SubscribeUtils.onErrorStub, CallbackDispatcher(16, activity, browserActivity)::invoke)
        // Dismissed at once, without waiting for the save to finish.
        dialog.dismiss()
    }
}
