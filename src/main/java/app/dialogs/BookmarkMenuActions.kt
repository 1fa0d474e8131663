package app.dialogs

import android.app.Activity
import android.content.ClipData
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.browser.ui.ActionLambda
import app.browser.ui.BrowserActivity
import app.pairs.Bookmark
import app.pairs.ReversiblePair
import controller.UiController
import dialog.NewTabType
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/** The entries of the long-press menus of links, bookmarks and folders (BookmarkController). */

/** Opens [url] in a new tab: even variants in the foreground, odd ones in the background. */
class UrlAction(val uiController: UiController, val url: String, val variant: Int) : () -> Unit {
    override fun invoke() {
        val type = if (variant % 2 == 0) NewTabType.FOREGROUND else NewTabType.BACKGROUND
        (uiController as BrowserActivity).handleNewTab(type, url)
    }
}

/** Opens the bookmark's URL in a new tab: variant 0 in the foreground, any other in the background. */
class UiBookmarkAction(val uiController: UiController, val entry: Bookmark, val variant: Int) : () -> Unit {
    override fun invoke() {
        val type = if (variant == 0) NewTabType.FOREGROUND else NewTabType.BACKGROUND
        (uiController as BrowserActivity).handleNewTab(type, entry.url)
    }
}

/** Copies [url] to the clipboard (every variant). */
class ControllerUrlAction(val controller: BookmarkController, val url: String, val variant: Int) : () -> Unit {
    override fun invoke() {
        controller.clipboardManager.setPrimaryClip(ClipData.newPlainText("label", url))
    }
}

/** Copies the bookmark's URL to the clipboard (every variant). */
class ControllerBookmarkAction(val controller: BookmarkController, val entry: Bookmark, val variant: Int) : () -> Unit {
    override fun invoke() {
        controller.clipboardManager.setPrimaryClip(ClipData.newPlainText("label", entry.url))
    }
}

/** Deletes the bookmark; when one was deleted the browser screen is told (every variant). */
class ControllerUiBookmarkAction(
    val controller: BookmarkController,
    val entry: Bookmark,
    val uiController: UiController,
    val variant: Int
) : () -> Unit {
    override fun invoke() {
        controller.bookmarkManager.deleteBookmark(entry)
            .subscribeOn(controller.databaseScheduler)
            .observeOn(controller.mainScheduler)
            .subscribe(Consumer { deleted -> if (deleted) (uiController as BrowserActivity).handleBookmarkDeleted(entry) })
    }
}

/** Opens the edit dialog of the bookmark (every variant). */
class BookmarkDialogAction(
    val controller: BookmarkController,
    val activity: Activity,
    val uiController: UiController,
    val entry: Bookmark,
    val variant: Int
) : () -> Unit {
    override fun invoke() {
        controller.showBookmarkDialog(activity, uiController, entry)
    }
}

/**
 * Variant 1 (activity, url, userAgent) downloads the link; variant 2 (activity, uiController, folder) asks for the
 * folder's new name and hands it to [ActionLambda] kind 4, which renames the folder.
 */
class ControllerLinkAction private constructor(
    val controller: BookmarkController,
    val activity: BrowserActivity,
    val first: Any?,
    val second: Any?,
    val variant: Int
) : () -> Unit {

    constructor(controller: BookmarkController, activity: BrowserActivity, url: String, userAgent: String, variant: Int) :
        this(controller, activity, url as Any?, userAgent as Any?, variant)

    constructor(controller: BookmarkController, activity: BrowserActivity, uiController: UiController, folder: ReversiblePair, variant: Int) :
        this(controller, activity, uiController as Any?, folder as Any?, variant)

    override fun invoke() {
        when (variant) {
            1 -> controller.downloadHandler.onDownloadStart(activity, first as String, second as String)
            else -> {
                val uiController = first as UiController
                val folder = second as ReversiblePair
                val field = EditText(activity)
                field.setText(folder.getTarget())
                field.setSelection(field.text.length)
                val onName = ActionLambda(folder, controller, uiController, 4)
                AlertDialog.Builder(activity)
                    .setTitle(com.vid_dl.lite.R.string.fe)
                    .setView(field)
                    .setPositiveButton(android.R.string.ok) { _, _ -> onName(field.text.toString()) }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
    }
}

/** After a folder was deleted: the browser screen updates its bookmarks (every variant). */
class DeleteResultCallback(val uiController: UiController, val folder: ReversiblePair, val variant: Int) : Action {
    override fun run() {
        (uiController as BrowserActivity).handleBookmarksChange()
    }
}
