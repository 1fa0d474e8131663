/*
 * Packs seven unrelated callbacks into one function object. The kind value picks the branch, and
 * owner, payload and extra mean something different in each branch, where they and the incoming
 * value are cast to the types that branch needs. A kind paired with the wrong arguments fails with
 * ClassCastException when invoked, not when constructed. Kinds 0 through 5 are matched exactly,
 * and any other kind falls to the preview branch. Each branch works through side effects and
 * returns Unit.
 */
package app.browser.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.bookmarks.BookmarksViewModel as BookmarkItem
import app.bookmarks.BookmarkViewHolder
import app.dialogs.BookmarkController
import app.dialogs.BookmarkDialogAction
import app.dialogs.ControllerBookmarkAction
import app.dialogs.ControllerUiBookmarkAction
import app.dialogs.DialogItem
import app.dialogs.UiBookmarkAction
import app.dialogs.UiTask
import app.pairs.Bookmark
import app.pairs.EmptyReversiblePair
import app.pairs.ReversiblePair as Folder
import app.suggest.CallbackConsumer
import controller.UiController
import app.tasks.SubscribeTask as FromActionTask
import app.tasks.IntentRunnable
import com.vid_dl.lite.R
import bookmarkdb.BookmarkDatabase
import database.DatabaseAction
import dv.ixvevan.strong.main.SubscriptionActivity
import dv.ixvevan.strong.settings.fragment.GeneralSettingsFragment
import app.rx.functions.ErrorHandler
import org.jsoup.nodes.Document
import java.nio.charset.Charset
import kotlin.jvm.internal.Ref
import io.reactivex.internal.observers.CallbackCompletableObserver
import preview.PreviewPage
import app.adapter.PreferenceItem as SummaryUpdater
import app.menu.MenuDialogs as AlertDialogs
import app.support.BundleUtils

class ActionLambda(
    val owner: Any?,
    val payload: Any?,
    val extra: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * Fixes kind 2 and stores tag as payload and holder as extra, the slots the icon branch reads
     * them back from.
     */
    constructor(item: BookmarkItem, holder: BookmarkViewHolder, tag: String) : this(item, tag, holder, 2)

    /**
     * Fixes kind 5 with the activity as owner and the controller as payload, matching the casts in
     * the dialog branch.
     */
    constructor(controller: BookmarkController, activity: BrowserActivity, uiController: UiController) :
        this(activity, controller, uiController, 5)

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = owner as BrowserActivity
                val title = payload as String
                val url = extra as String
                // True adds a new bookmark from the page title and URL, at position 0 in the empty
                // folder. The insert runs on the database scheduler and its result is handled on
                // the main scheduler. False hands the pair to handleExistingBookmark instead.
                if (value as Boolean) {
                    val entry = Bookmark(url, title, 0, EmptyReversiblePair.EMPTY)
                    (activity.bookmarkManager as BookmarkDatabase).addBookmark(entry)
                        .subscribeOn(activity.databaseScheduler)
                        .observeOn(activity.mainScheduler)
                        .subscribe(CallbackConsumer(ActivityCallback(activity, 2), 5), ErrorHandler.errorConsumer)
                } else {
                    activity.handleExistingBookmark(title, url)
                }
                return Unit
            }
            1 -> {
                val activity = owner as BrowserActivity
                val tabs = payload as List<Any>
                // The BooleanRef is shared with whoever built this callback, so writing the answer
                // into it lets that code read the choice after the callback has run.
                val launched = extra as Ref.BooleanRef
                val shouldSubscribe = value as Boolean
                activity.pendingTabs = tabs
                launched.element = shouldSubscribe
                // The tab list is stored on the activity whatever the answer. Only a true answer
                // opens SubscriptionActivity, flagged with isFromBootstrapSubscriptionDialog.
                if (shouldSubscribe) {
                    val intent = Intent(activity, SubscriptionActivity::class.java)
                    intent.putExtra("isFromBootstrapSubscriptionDialog", true)
                    activity.fileChooserLauncher.launch(intent)
                }
                return Unit
            }
            2 -> {
                val item = owner as BookmarkItem
                val holder = extra as BookmarkViewHolder
                val tag = payload as String
                val bitmap = value as Bitmap?
                item.icon = bitmap
                // Holders are recycled. If the view was rebound to another item while the bitmap
                // loaded, its tag no longer equals this tag and the bitmap is not drawn into it. A
                // null bitmap with a matching tag clears the image.
                if (holder.iconView.tag == tag) {
                    holder.iconView.setImageBitmap(bitmap)
                }
                return Unit
            }
            3 -> {
                val fragment = owner as GeneralSettingsFragment
                val summaryUpdater = payload as SummaryUpdater
                val context: Context = extra as Activity
                val text = value as String
                fragment.userPreferences.customSettingText = text
                // The summary shown is a fixed string resource, not the text just saved.
                val summary = context.getString(R.string.bk)
                summaryUpdater.updateSummary(summary)
                return Unit
            }
            4 -> {
                val folder = owner as Folder
                val controller = payload as BookmarkController
                val uiController = extra as UiController
                val text = value as String
                // Blank input, whether empty or whitespace only, leaves the folder as it is.
                // Otherwise the rename from the folder's current title to the new text runs on the
                // database scheduler, and completion is delivered on the main scheduler to a
                // UiTask for the UI controller.
                if (!text.isBlank()) {
                    val oldName = folder.title
                    val database = controller.bookmarkManager as BookmarkDatabase
                    val action = DatabaseAction(database, oldName, text, 0)
                    val task = FromActionTask(action, 2)
                    task.subscribeOn(controller.databaseScheduler)
                        .observeOn(controller.mainScheduler)
                        .subscribe(CallbackCompletableObserver(UiTask(uiController, 2)))
                }
                return Unit
            }
            5 -> {
                // Six rows, each with a label resource and an action that captures the same
                // bookmark entry, so whichever row is tapped acts on that bookmark.
                val items = arrayOfNulls<DialogItem>(6)
                val controller = payload as BookmarkController
                val activity = owner as BrowserActivity
                val uiController = extra as UiController
                val entry = value as Bookmark
                items[0] = DialogItem(null, null, R.string.fa, UiBookmarkAction(uiController, entry, 0))
                items[1] = DialogItem(null, null, R.string.f9, UiBookmarkAction(uiController, entry, 1))
                items[2] = DialogItem(null, null, R.string.ba, IntentRunnable(10, activity, entry))
                items[3] = DialogItem(null, null, R.string.ep, ControllerBookmarkAction(controller, entry, 1))
                items[4] = DialogItem(null, null, R.string.fb, ControllerUiBookmarkAction(controller, entry, uiController, 1))
                items[5] = DialogItem(null, null, R.string.ev, BookmarkDialogAction(controller, activity, uiController, entry, 3))
                AlertDialogs.showItemsDialog(activity, R.string.al, items)
                return Unit
            }
            else -> {
                val page = owner as PreviewPage
                val imageUrl = payload as String
                val baseUrl = extra as String
                val document = value as Document
                // The document's content is replaced by the page's template. The template must
                // hold an element with id image_url and at least one script, or the !! checks
                // below throw NullPointerException.
                document.html(page.templateHtml)
                val outputOptions = document.outputSettings()
                // The document is set to serialize as UTF-8.
                outputOptions.charset(Charset.forName("UTF-8"))
                val body = document.body()
                val image = body.getElementById("image_url")!!
                image.attr("src", imageUrl)
                // Only the first script in the body is rewritten; any later scripts keep their
                // text.
                val script = body.select("script").first()!!
                val scriptHtml = script.html()
                val html = scriptHtml.replace("\${BASE_URL}", baseUrl).replace("&", "\\u0026")
                BundleUtils.checkNotNullArg(html)
                // jsoup's Element.html(String): the script's children are replaced by the new body, parsed as a
                // fragment in the script element's context.
                script.html(html)
                return Unit
            }
        }
    }
}
