package app.tasks

import app.browser.ui.BrowserActivity
import app.core2.ShareHelper
import app.dialogs.BookmarkController
import app.dialogs.UiTask
import app.pairs.Bookmark
import controller.UiController
import dv.ixvevan.strong.sniffer.TaskModel

/**
 * A deferred action run as a dialog entry or after an ad; [kind] picks it:
 * 4 starts the downloads of the tasks (activity, tasks), 9 clears the history and rebuilds the history page
 * (controller, uiController), 10 shares a bookmark (activity, bookmark).
 */
class IntentRunnable(val kind: Int, val first: Any?, val second: Any?) : () -> Unit, Runnable {

    override fun run() = invoke()

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            4 -> {
                val activity = first as BrowserActivity
                val tasks = second as List<TaskModel>
                activity.startDownloads(tasks)
            }
            9 -> {
                val controller = first as BookmarkController
                val uiController = second as UiController
                controller.historyModel.clearHistory()
                    .subscribeOn(controller.databaseScheduler)
                    .observeOn(controller.mainScheduler)
                    .subscribe(UiTask(uiController, 0))
            }
            else -> {
                val activity = first as BrowserActivity
                val bookmark = second as Bookmark
                ShareHelper(activity).share(bookmark.url, bookmark.title)
            }
        }
    }
}
