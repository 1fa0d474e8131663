package db

import android.app.Activity
import app.dialogs.BookmarkController
import app.dialogs.BookmarkDialogBinder
import app.pairs.Bookmark
import com.kongzue.dialogx.dialogs.CustomDialog
import controller.UiController
import io.reactivex.functions.Consumer

/**
 * Receives the folder names and opens the bookmark edit dialog with them (kind 2, the one kind callers use).
 */
class ShowBookmarkDialogCallback(
    val kind: Int,
    val activity: Activity,
    val bookmark: Bookmark,
    val controller: BookmarkController,
    val uiController: UiController
) : Consumer<List<String>> {
    override fun accept(folders: List<String>) {
        CustomDialog.show(BookmarkDialogBinder(bookmark, activity, folders, controller, uiController))
    }
}
