/*
 * Builds the browser's long-press, link, URL and bookmark menus. Each entry is a DialogItem whose
 * onClick is a small action object that receives this controller, the UI controller or the URL.
 * Bookmark database work goes through bookmarkManager: each stream subscribes on databaseScheduler
 * and delivers on mainScheduler, so callbacks that touch views run on the main scheduler. The
 * other stores, the download handler and the clipboard are only stored here, for actions that
 * receive the controller to read.
 */
package app.dialogs

import android.app.Activity
import android.content.ClipboardManager
import android.net.Uri
import bookmarkdb.BookmarkDatabase as BookmarkManager
import app.browser.ui.ActionLambda
import app.browser.ui.BrowserActivity
import app.browser.ui.WebLoadTask
import controller.UiController
import app.core2.DeferredAction
import app.core2.UrlUtils
import history.HistoryRepository
import app.menu.MenuDialogs
import app.pairs.Bookmark
import settings.SettingsStore
import io.reactivex.Scheduler
import app.support.ResourceUtils
import app.tasks.IntentRunnable
import com.vid_dl.lite.R
import db.ShowBookmarkDialogCallback

class BookmarkController {
    val bookmarkManager: BookmarkManager
    val clipboardManager: ClipboardManager
    val databaseScheduler: Scheduler
    val downloadHandler: app.downloader.DownloadHandler
    val downloadsModel: app.downloads.DownloadsModel
    val mainScheduler: Scheduler
    val userPreferences: SettingsStore
    val historyModel: HistoryRepository
    /** The history store, under the name the history menu's delete entry uses. */
    val databaseHelper: HistoryRepository get() = historyModel

    constructor(bookmarkManager: BookmarkManager, downloadsModel: app.downloads.DownloadsModel, historyModel: HistoryRepository, userPreferences: SettingsStore, downloadHandler: app.downloader.DownloadHandler, clipboardManager: ClipboardManager, databaseScheduler: Scheduler, mainScheduler: Scheduler) {
        this.bookmarkManager = bookmarkManager
        this.downloadsModel = downloadsModel
        this.historyModel = historyModel
        this.userPreferences = userPreferences
        this.downloadHandler = downloadHandler
        this.clipboardManager = clipboardManager
        this.databaseScheduler = databaseScheduler
        this.mainScheduler = mainScheduler
    }

    fun showLongPressMenu(activity: BrowserActivity, uiController: UiController, url: String) {
        // A titled menu with five entries. The trailing integers pick the variant each shared
        // action class runs, so the same classes serve the link and URL menus with other numbers.
        MenuDialogs.showTitledMenu(activity, R.string.az, DialogItem(icon = null, color = null, res_id = R.string.fa, onClick = UrlAction(uiController, url, 2)), DialogItem(icon = null, color = null, res_id = R.string.f9, onClick = UrlAction(uiController, url, 3)), DialogItem(icon = null, color = null, res_id = R.string.ba, onClick = WebLoadTask(activity, url, 2)), DialogItem(icon = null, color = null, res_id = R.string.ep, onClick = ControllerUrlAction(this, url, 2)), DialogItem(icon = null, color = null, res_id = R.string.fd, onClick = DeferredAction(this, url, uiController, 1)))
    }

    fun showLinkMenu(activity: BrowserActivity, uiController: UiController, url: String, userAgent: String) {
        MenuDialogs.showMenu(activity, url.replace("http://", ""), DialogItem(icon = null, color = null, res_id = R.string.fa, onClick = UrlAction(uiController, url, 4)), DialogItem(icon = null, color = null, res_id = R.string.f9, onClick = UrlAction(uiController, url, 5)), DialogItem(icon = null, color = null, res_id = R.string.ba, onClick = WebLoadTask(activity, url, 3)), DialogItem(icon = null, color = null, res_id = R.string.ep, onClick = ControllerUrlAction(this, url, 0)), DialogItem(icon = null, color = null, res_id = R.string.eu, onClick = ControllerLinkAction(this, activity, url, userAgent, 1)))
    }

    fun showUrlMenu(activity: BrowserActivity, uiController: UiController, url: String) {
        MenuDialogs.showMenu(activity, url, DialogItem(icon = null, color = null, res_id = R.string.fa, onClick = UrlAction(uiController, url, 0)), DialogItem(icon = null, color = null, res_id = R.string.f9, onClick = UrlAction(uiController, url, 1)), DialogItem(icon = null, color = null, res_id = R.string.ba, onClick = WebLoadTask(activity, url, 1)), DialogItem(icon = null, color = null, res_id = R.string.ep, onClick = ControllerUrlAction(this, url, 1)))
    }

    fun showConfirmDialog(activity: BrowserActivity, uiController: UiController, url: String) {
        // A titled menu holding one entry, which runs IntentRunnable variant 9 with this
        // controller and the UI controller.
        MenuDialogs.showTitledMenu(activity, R.string.at, DialogItem(icon = null, color = null, res_id = R.string.eq, onClick = IntentRunnable(9, this, uiController)))
    }

    fun handleBookmarkUrl(activity: BrowserActivity, uiController: UiController, url: String) {
        // Bookmark-page URLs name a folder and get a folder menu; any other URL is looked up as a
        // saved bookmark.
        if (UrlUtils.isBookmarkUrl(url)) {
            // A bookmark URL without a path segment is rejected with IllegalArgumentException. A
            // segment shorter than 15 characters makes the substring below throw. For example, a
            // 20-character segment leaves a 5-character folder name.
            val pathSegment = Uri.parse(url).lastPathSegment
                ?: throw  IllegalArgumentException("Last segment should always exist for bookmark file")

            // The folder name is the file name without its 15-character suffix
            val folder = ResourceUtils.folderSource(pathSegment.substring(0, pathSegment.length - 15))
            // Two entries for the folder: a link action of variant 2 carrying the folder, and a
            // FolderDeleteAction of variant 0 that deletes it.
            val dialogItemsArray = arrayOf(DialogItem(icon = null, color = null, res_id = R.string.fe, onClick = ControllerLinkAction(this, activity, uiController, folder, 2)), DialogItem(icon = null, color = null, res_id = R.string.fc, onClick = FolderDeleteAction(this, folder, uiController, 0)))

            MenuDialogs.showTitledMenu(activity, R.string.aw, *dialogItemsArray)
        } else {
            val two = this.bookmarkManager.findBookmarkForUrl(url)
                .subscribeOn(this.databaseScheduler)
                .observeOn(this.mainScheduler)
            // The lookup result arrives on the main scheduler at ActionLambda, which holds this
            // controller and both UI objects.
            two.subscribe(ActionLambda(this, activity, uiController)::invoke)

        }
    }

    fun showBookmarkDialog(context: Activity, browserActivity: UiController, editBookmark: Bookmark) {

        // Loads all bookmarks and folders on the database scheduler, then passes them on the main
        // scheduler to ShowBookmarkDialogCallback variant 2, with the activity, the bookmark and
        // this controller.
        bookmarkManager.bookmarksAndFolders.subscribeOn(databaseScheduler).observeOn(mainScheduler).subscribe(ShowBookmarkDialogCallback(2, context, editBookmark, this, browserActivity))
    }
}
