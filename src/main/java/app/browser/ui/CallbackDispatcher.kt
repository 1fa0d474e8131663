/*
 * Runs one of many small callbacks through a single Function1. The caseId fixed at construction
 * picks which branch invoke runs, and capturedA and capturedB carry that callback's two captured
 * values, which each branch casts back to the types it expects. The argument p1 is also cast per
 * branch, so a caseId paired with the wrong captured values or argument fails with a
 * ClassCastException only when invoked. The branches switch the app language, start or pause
 * download tasks, save settings toggles, fill HTML export templates from a repeated row, split
 * hosts-file lines into names, load WebView URLs, answer permission requests and pick a search
 * engine. Branches 4, 5, 8 and 9 return a value the caller uses; the others return Unit.
 */
package app.browser.ui

import app.adapter.PreferenceItem as SettingsCallback
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.CheckBoxPreference
import android.preference.TwoStatePreference
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebView
import android.widget.Toast
import app.pairs.Bookmark
import data.HistoryEntry as LinkEntry
import app.pairs.ReversiblePair
import app.pairs.ReversiblePairBase
import com.kongzue.dialogx.dialogs.CustomDialog
import com.vid_dl.lite.R
import androidx.core.content.ContextCompat
import app.tasks.SubscribeTask
import app.config.ConfigStrings
import app.config.FlagStrings
import app.config.ResourceStrings
import app.core2.UiUtils
import app.dialogs.ActionDialogBinder
import dispatch.DefaultDispatcher
import app.download.tasks.DownloadEventConsumer
import dv.ixvevan.strong.browser.activity.SetLanguageActivity
import dv.ixvevan.strong.browser.activity.SplashActivity
import dv.ixvevan.strong.browser.bookmarks.BookmarksDrawerView
import dv.ixvevan.strong.extra.data.AppDatabase
import dv.ixvevan.strong.extra.service.DownloadService
import dv.ixvevan.strong.main.MainActivity
import dv.ixvevan.strong.settings.fragment.AdvancedSettingsFragment
import dv.ixvevan.strong.settings.fragment.DisplaySettingsFragment
import dv.ixvevan.strong.sniffer.TaskModel
import dv.ixvevan.strong.sniffer.event.DownloadResource
import errors.IllegalStateError
import bookmark.BookmarkPageFactory as BookmarkExportContext
import export.ExportEntry
import app.factory.ItemWithName
import favicon.ParsedUri
import app.files.AppUtils
import app.files.ImageLoader
import app.tasks.ui.HistoryViewHolder
import holders.TaskHolder
import hosts.LineParser
import org.jsoup.nodes.Document
import org.jsoup.nodes.TextNode
import htmlexport.HtmlExportContext
import imaging.FaviconWriter
import history.HistoryPageFactory as BookmarkHtmlContext
import okhttp3.OkHttpClient
import records.RecordItem
import rx.DisposableHolder
import schedulers.IoScheduler
import app.search.SearchEngine
import core.AppTheme as ActiveSession
import core.Capabilities as SessionMode
import app.suggest.SuggestionTask
import app.tasks2.TaskUndoneFragment
import text.FileUtils
import tracker.ActivityTracker
import app.support.BundleUtils
import util.LocaleHelper
import app.util.ViewUtil
import util.indexOfChar
import util.removeSubstring
import util.trimInPlace
import search.suggest.BaseSuggestionProvider
import whitelist.WhitelistAction
import allowlist.AllowListEntry as WhitelistItem
import allowlist.AllowListDatabase as WhitelistStoreImpl
import whitelisting.WhitelistHolder
import java.io.File
import app.browser.ui.BrowserActionHandler as SearchEngineCallback
import java.util.ArrayList

/**
 * One [Function1] shared by many lambdas: [caseId] picks the body, [capturedA] and [capturedB]
 * hold the values that lambda captured.
 */
class CallbackDispatcher(
    val caseId: Int,
    val capturedA: Any?,
    val capturedB: Any?
) : Function1<Any?, Any?> {

    /**
     * Every branch returns from inside the when and no code follows it, so a new case must supply
     * its own return value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Values 0 through 16 each have their own branch; any other caseId, negative ones
        // included, falls through to the else branch.
        when (caseId) {
            0 -> {
                // captured: newLocale (Locale), activity (SetLanguageActivity)
                val newLocale = capturedA as java.util.Locale
                val activity = capturedB as SetLanguageActivity

                // p1 is the dialog that fired this callback, and it is dismissed before any locale
                // work starts.
                val dialog = p1 as android.app.Dialog
                dialog.dismiss()
                val currentLocale = newLocale
                val mmkv = ImageLoader.thumbnailStore
                // The language code is stored only when thumbnailStore is non-null; a null store
                // skips this write and the rest of the branch still runs.
                mmkv?.encode(ConfigStrings.languageKey, currentLocale.language)

                val fromIntent = LocaleHelper.localeTag(activity)
                ViewUtil.currentLocale = fromIntent
                // Clears key_language and key_country from the "language_setting" preferences;
                // apply() writes them asynchronously.
                val edit = activity.getSharedPreferences(/* prefs */ "language_setting", 0).edit()
                edit.remove(/* key_language */ "key_language").remove(/* key_country */ "key_country").apply()
                val str =
                    LocaleHelper.configLocaleTag(activity.getResources().getConfiguration())
                val configLocaleTag = LocaleHelper.localeTag(BundleUtils.appContext)
                // The resources are updated and the activity restarted only when the tag from the
                // activity's configuration differs from the app context's tag, so choosing the
                // current language again skips this block.
                if (str != configLocaleTag) {
                    val localeTag = LocaleHelper.localeTag(BundleUtils.appContext)
                    LocaleHelper.applyLocale(activity.getResources(), localeTag)
                    LocaleHelper.restartActivity(activity)
                    val context = BundleUtils.appContext
                    // The check compares identity, so the app context's resources are updated
                    // separately only when it is a different object from the activity.
                    if (activity !== context) {
                        val resources = context.getResources()
                        val localeTag2 = LocaleHelper.localeTag(BundleUtils.appContext)
                        LocaleHelper.applyLocale(resources, localeTag2)
                    }
                }
                // When needsRestart reports true, this task is finished, the first tracked
                // MainActivity is closed, and SplashActivity is started with flag 32768 to rebuild
                // the UI in the new language.
                if (BundleUtils.needsRestart(activity, currentLocale)) {
                    activity.finishAndRemoveTask()
                    // first tracked MainActivity, if any
                    var found: Activity? = null
                    val tracked = ActivityTracker.activities
                    // ActivityTracker.activities may be null, in which case no MainActivity is
                    // finished; the class check is exact equality, so a subclass of MainActivity
                    // is not matched.
                    if (tracked != null) {
                        val iter = tracked.iterator()
                        while (iter.hasNext()) {
                            val next = iter.next() as Activity
                            if (MainActivity::class.java == next.javaClass) {
                                found = next
                                break
                            }
                        }
                    }
                    if (found != null) {
                        found.finish()
                    }
                    val localIntent = Intent(activity, SplashActivity::class.java)
                    localIntent.addFlags(32768)
                    activity.startActivity(localIntent)
                }
                return Unit
            }

            1 -> {
                // captured: activity (DefaultDispatcher), runnable (Runnable)
                val activity = capturedA as DefaultDispatcher
                val runnable = capturedB as Runnable
                // Drops any pending posts of this runnable from the dispatcher's handler; a run
                // that has already started is not affected.
                activity.handler.removeCallbacks(runnable)
                return Unit
            }

            2 -> {
                // captured: wrapper (HistoryViewHolder), currentUrl (String)
                val wrapper = capturedA as HistoryViewHolder
                val currentUrl = capturedB as String
                val bitmap = p1 as android.graphics.Bitmap?
                val tag = wrapper.favicon.getTag()
                // The favicon's tag holds the URL the row was bound to. When the row has been
                // rebound to another URL while the bitmap loaded, the tags differ and the late
                // bitmap is dropped. A null bitmap that passes the check clears the image.
                if (tag != null && tag == currentUrl) {
                    wrapper.favicon.setImageBitmap(bitmap)
                }
                return Unit
            }

            3 -> {
                // captured: taskModel (TaskModel), taskHolder (TaskHolder)
                val taskModel = capturedA as TaskModel
                val taskHolder = capturedB as TaskHolder

                @Suppress("UNUSED_VARIABLE")
                val view = p1 as View

                val fragment = taskHolder.fragment
                // With status 3 and an attached fragment, the task is logged as paused, moved to
                // status 4, and a database observe query is started; with no fragment nothing
                // happens.
                if (taskModel.status == 3) {
                    if (fragment != null) {
                        val mBundle = Bundle()
                        mBundle.putString(FlagStrings.siteUrlKey, taskModel.siteUrl)
                        mBundle.putString(FlagStrings.resourceUrlKey, taskModel.resourceUrl)
                        (AppUtils.logEventWithParams(
                            ResourceStrings.taskPausedEvent,
                            mBundle
                        ))
                        // The status is changed before the query is built, so observe receives 4
                        // rather than 3.
                        taskModel.status = 4

                        // presenter!! throws when the fragment has no presenter; the subscription
                        // is kept in the presenter's DisposableHolder and runs on the IO scheduler
                        // with DownloadEventConsumer mode 0.
                        val taskUndone = fragment.presenter!!
                        val messageCls = taskUndone.disposables as DisposableHolder
                        val format = taskModel.toString()

                        messageCls.add(
                            AppDatabase.getInstance((taskUndone.fragment as TaskUndoneFragment).context).entryDao().observe(
                                taskModel.status,
                                taskModel.resourceUrl
                            )
                                .subscribeOn(IoScheduler.instance)
                                .subscribe(DownloadEventConsumer(0, taskUndone, taskModel), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING)
                        )
                        return Unit
                    }
                    return Unit
                } else if (taskModel.resourceUrl == "HOW_TO_DOWNLOAD_GUIDE_SITE.com.com") {
                    val context2 = taskHolder.context
                    val fillOrders = taskModel.resourceUrl
                    UiUtils.downloadResource(context2, fillOrders!!)
                    return Unit
                }
                // For every other status this is the start path, and it runs only when the holder
                // has a fragment.
                if (fragment != null) {
                    val mBundle2 = Bundle()
                    mBundle2.putString(FlagStrings.siteUrlKey, taskModel.siteUrl)
                    mBundle2.putString(FlagStrings.resourceUrlKey, taskModel.resourceUrl)
                    (AppUtils.logEventWithParams(ResourceStrings.taskStartedEvent, mBundle2))
                    val taskModel3 = taskModel
                    // Status 5 is kept and every other status becomes 3, so from here on the
                    // status is either 3 or 5.
                    if (taskModel3.status != 5) {
                        taskModel3.status = 3
                    }
                    val format2 = taskModel.toString()
                    val activity2 = fragment.activity
                    val intent2 = Intent(activity2, DownloadService::class.java)
                    val str4 = DownloadService.EXTRA_RESOURCE
                    val taskModel4 = taskModel
                    // The extra status is derived from that: a task at status 3 sends
                    // DownloadResource(1, task) and one at status 5 sends DownloadResource(2,
                    // task).
                    val status = if (taskModel4.status != 5) 1 else 2
                    (intent2.putExtra(str4,
                        DownloadResource(status, taskModel4)))
                    // API 26 and above start the service through startForegroundService and older
                    // versions use startService; requireActivity throws when the fragment is
                    // detached.
                    if (android.os.Build.VERSION.SDK_INT >= 33) {
                        ContextCompat.startForegroundService(fragment.requireActivity(), intent2)
                        return Unit
                    } else if (android.os.Build.VERSION.SDK_INT >= 26) {
                        ContextCompat.startForegroundService(fragment.requireActivity(), intent2)
                        return Unit
                    } else {
                        fragment.requireActivity().startService(intent2)
                        return Unit
                    }
                }
                return Unit
            }

            // Forwards the nullable Boolean unchanged, and the caller receives applyFilter's
            // result.
            4 -> {
                // captured: activity (BookmarksDrawerView), string (String)
                return BookmarksDrawerView.applyFilter(
                    (capturedA as BookmarksDrawerView),
                    (capturedB as String),
                    (p1 as Boolean?)
                )

            }

            5 -> {
                // captured: userInput (String), baseSuggestionProvider (BaseSuggestionProvider)
                val userInput = capturedA as String
                val baseSuggestionProvider = capturedB as BaseSuggestionProvider
                val okHttpClient = p1 as OkHttpClient

                // fromCallable is lazy, so the SuggestionTask (mode 1) does no work until the
                // returned Single is subscribed, and it then runs on the subscribing thread.
                return io.reactivex.Single.fromCallable(
                    SuggestionTask(
                        userInput,
                        baseSuggestionProvider,
                        okHttpClient,
                        1
                    )
                )


            }

            6 -> {
                // captured: advancedSettingsFragment (AdvancedSettingsFragment), checkbox (CheckBoxPreference)
                val advancedSettingsFragment = capturedA as AdvancedSettingsFragment
                val twoStatePreference: TwoStatePreference = capturedB as CheckBoxPreference
                val booleanExtra = p1 as Boolean
                val settings = advancedSettingsFragment.settings
                // The new value is always saved to settings, but the checkbox is redrawn only when
                // the call taking SessionMode.FULL_INCOGNITO returns true.
                settings.advancedOptionEnabled = booleanExtra
                val freeze = com.bumptech.glide.d_2.k(SessionMode.FULL_INCOGNITO)
                if (freeze) {
                    twoStatePreference.setChecked(booleanExtra)
                }
                return Unit
            }

            7 -> {
                // captured: mType (DisplaySettingsFragment), mContext (SettingsCallback)
                val mType = capturedA as DisplaySettingsFragment
                val mContext = capturedB as SettingsCallback
                val session = p1 as ActiveSession
                val settings = mType.settings
                // The session is stored before the listener is notified, and the listener receives
                // mapSession's result rather than the raw session.
                settings.activeSession = session
                mContext.onSessionChanged(mType.mapSession(session))
                return Unit
            }

            8 -> {
                // captured: holder (WhitelistHolder), host (String)
                return if ((p1 as Boolean)) {
                    val store = (capturedA as WhitelistHolder).store as WhitelistStoreImpl
                    SubscribeTask(
                        WhitelistAction(
                            store,
                            WhitelistItem(
                                (capturedB as String),
                                System.currentTimeMillis()
                            ),
                            1
                        ),
                        2
                    )
                } else
                    io.reactivex.Completable.complete()

            }

            9 -> {
                // captured: thisPair (ReversiblePair), exportStore (BookmarkExportContext)
                val thisPair = capturedA as ReversiblePair
                val exportStore = capturedB as BookmarkExportContext
                val valueList = p1 as List<List<ReversiblePairBase>>

                // Nested lists are flattened in order, so [[a, b], [c]] becomes [a, b, c] and the
                // output list is sized to 3.
                val iterable = valueList.flatten()
                val mutableList = ArrayList<ExportEntry>(iterable.size)
                for (item in iterable) {
                    var exportIcon: File
                    val db = if (item is ReversiblePair) {
                        exportIcon = exportStore.folderIcon.get()
                        ExportEntry(
                            item.target,
                            "file://" + exportStore.fileUrlFor(item),
                            exportIcon.toString()
                        )
                    } else if (item is Bookmark) {

                        val current: Bookmark = item

                        val exportTarget = current.url
                        // A null ParsedUri for the bookmark URL selects the default icon branch
                        // below.
                        val sessionFactory: ParsedUri? =
                            com.bumptech.glide.e_2.F(Uri.parse(exportTarget))
                        if (sessionFactory != null) {
                            val mBuilder = exportStore.app
                            // The cache file is named from the host's hashCode with ".png"
                            // appended through appendSuffix, so a negative hash keeps its leading
                            // minus sign and every bookmark on the same host shares one file.
                            val localFile = File(
                                mBuilder.cacheDir, FileUtils.appendSuffix(
                                    sessionFactory.host.hashCode().toString(),
                                    ".png"
                                )
                            )
                            // The FaviconWriter (mode 6) is subscribed on the export scheduler and
                            // not awaited, so the entry takes the file path at once, before the
                            // icon is written.
                            if (!localFile.exists()) {
                                // cache the favicon in the background
                                val favicon = exportStore.iconStore.load(current.title)
                                val longId = (SubscribeTask(
                                    FaviconWriter(
                                        exportTarget,
                                        (exportStore.iconStore),
                                        favicon, 6
                                    ),
                                    1
                                )).subscribeOn(
                                    exportStore.scheduler
                                ).subscribe()
                            }
                            exportIcon = localFile
                            ExportEntry(
                                current.title,
                                current.url, exportIcon.toString()
                            )
                        } else {
                            exportIcon = exportStore.defaultIcon.get()
                            ExportEntry(
                                current.title,
                                current.url, exportIcon.toString()
                            )
                        }
                    } else {
                        // Any item that is neither a ReversiblePair nor a Bookmark stops the whole
                        // export with IllegalStateError(0).
                        throw IllegalStateError(0)
                    }
                    mutableList.add(db)
                }
                // Pairs the folder with its converted entries, which keep the flattened order.
                return Pair(thisPair, mutableList)


            }

            10 -> {
                // captured: html (BookmarkExportContext), icons (List<ExportEntry>)
                val pairList = capturedA as BookmarkExportContext
                val exportIcon2 = capturedB as List<ExportEntry>
                val htmlDoc = p1 as Document
                htmlDoc.title(pairList.title)
                val content1 = htmlDoc.body()
                // The template body must contain elements with ids "repeated" and "content", or
                // the !! throws. The repeated row is removed from the page and kept as a prototype
                // that each entry clones.
                val onlineChecked1 = (content1!!.getElementById("repeated"))!!
                onlineChecked1.remove()
                val content2 = (content1.getElementById("content"))!!
                for (vmExporter in exportIcon2) {
                    val newRow = onlineChecked1.clone()
                    // Sets the first link's href and the first image's src in the cloned row; a
                    // row without an <a> or <img> makes first()!! throw.
                    newRow.select("a").first()!!.attr("href", vmExporter.url)
                    newRow.select("img").first()!!.attr(
                        "src",
                        vmExporter.iconPath
                    )
                    val titleNode = newRow.getElementById("title")!!
                    val title = vmExporter.title
                    // The title passes through checkValid before being added as a TextNode, which
                    // jsoup escapes on output, so markup in a title appears as text.
                    BundleUtils.checkValid(title)
                    titleNode.appendChild(TextNode(title))
                    content2.appendChild(newRow)


                }
                return Unit
            }

            11 -> {
                // captured: thisParser (LineParser), storeAdapter (ArrayList<ItemWithName>)
                val thisParser = capturedA as LineParser
                val storeAdapter = capturedB as ArrayList<ItemWithName>
                val download = p1 as String
                // The buffer belongs to the parser and is reused for every line, so it is cleared
                // first and calls on the same parser must not overlap.
                val builder = thisParser.buffer as StringBuilder
                builder.setLength(0)
                builder.append(download)
                // Empty lines and lines that begin with '#' add nothing.
                if (builder.length > 0 && builder[0] != '#') {
                    builder.removeSubstring("127.0.0.1")
                    builder.removeSubstring("0.0.0.0")
                    builder.removeSubstring("::1")


                    // Only the first tab becomes a space; any later tabs remain part of the names.
                    val strCharTab = builder.indexOfChar('\t')
                    if (strCharTab >= 0) {
                        builder.setCharAt(strCharTab, ' ')
                    }

                    // An inline comment is cut off: for "ads.example # note", '#' sits at index 12
                    // and the length drops to 12, leaving "ads.example " to be trimmed. A '#' at
                    // index 0 ends the line with no names.
                    val strCharHash = builder.indexOfChar('#')
                    if (strCharHash > 0) {
                        builder.setLength(strCharHash)
                    } else if (strCharHash == 0) {
                        return Unit
                    }

                    builder.trimInPlace()
                    if (builder.length > 0) {
                        // a line that is only "localhost" adds nothing
                        if (builder.length == 9) {
                            var i = 0
                            while (i < 9 && builder[i] == "localhost"[i]) {
                                i++
                            }
                            if (i == 9) {
                                return Unit
                            }
                        }
                        // After trimming the buffer has no leading space, so the first space is
                        // always past index 0. For "a.com b.com" the space is at 5, "a.com" is
                        // added and removed, and the trimmed rest "b.com" has no space and leaves
                        // the loop.
                        while (true) {

                            val strCharSpace = builder.indexOfChar(' ')
                            if (strCharSpace > -1) {
                                if (strCharSpace <= 0) {
                                    throw IllegalArgumentException("End must be greater than start.")
                                }
                                builder.substring(0, strCharSpace)

                                val nameBuilder = StringBuilder(builder)
                                nameBuilder.setLength(strCharSpace)
                                nameBuilder.replace(0, 0, "")

                                nameBuilder.trimInPlace()

                                val strNf = nameBuilder.toString()
                                storeAdapter.add(ItemWithName(strNf))
                                // The name just added is removed from the buffer and the rest is
                                // trimmed, so the next pass starts at the following name.
                                builder.removeSubstring(strNf)
                                builder.trimInPlace()

                            } else {
                                break
                            }
                        }
                        // Whatever remains after the last space becomes the final name.
                        if (builder.length > 0) {
                            val str = builder.toString()
                            storeAdapter.add(ItemWithName(str))
                        }
                    }
                }
                return Unit
            }

            12 -> {
                val htmlExportContext = capturedA as HtmlExportContext
                val entries = capturedB as List<RecordItem>
                val htmlDoc = p1 as Document
                val context = htmlExportContext.context
                htmlDoc.title(context.getString(R.string.at))
                val documentBodyNode7 = htmlDoc.body()

                val repeatedElement1 = (documentBodyNode7!!.getElementById("repeated"))!!
                repeatedElement1.remove()
                val contentElement1 = documentBodyNode7.getElementById("content")!!

                for (item in entries) {
                    val newRow = repeatedElement1.clone()
                    newRow.select("a").first()!!.attr(
                        "href",
                        FileUtils.joinPath("file://", htmlExportContext.storage.rootPath(), "/", item.name)
                    )
                    val titleNode7 = newRow.getElementById("title")!!
                    val fileExtension = item.extension
                    // A blank extension gives an empty tag, so the title keeps a trailing space:
                    // "clip.mp4" with "mp4" shows as "clip.mp4 [mp4]", and with a blank extension
                    // as "clip.mp4 ".
                    val strExt =
                        if (fileExtension.isNotBlank()) "[${fileExtension}]" else ""
                    val sb1 = StringBuilder()
                    sb1.append(item.name)
                    sb1.append(" ")
                    sb1.append(strExt)
                    // text() replaces the node's children with escaped text, so each call sets the
                    // title and does not add to it.
                    titleNode7.text(sb1.toString())
                    val hrefNode7 = newRow.getElementById("url")!!

                    hrefNode7.text(item.url)
                    contentElement1.appendChild(newRow)
                }
                return Unit
            }

            13 -> {
                // captured: masterWebView (WebView), baseUrl (Map)
                val masterWebView = capturedA as WebView
                val baseUrl = capturedB as Map<String, String>
                val additionalHttpHeaders = p1 as String
                // p1 is the URL to load, and the captured map is sent as extra request headers.
                masterWebView.loadUrl(additionalHttpHeaders, baseUrl)
                return Unit
            }

            14 -> {
                // captured: htmlContext (BookmarkHtmlContext), entries (List<LinkEntry>)
                val htmlContext = capturedA as BookmarkHtmlContext
                val entries = capturedB as List<LinkEntry>
                val htmlDoc = p1 as Document
                htmlDoc.title(htmlContext.title)
                val documentBodyNode5 = htmlDoc.body()

                val repeatedElement2 =
                    (documentBodyNode5!!.getElementById("repeated"))!!
                repeatedElement2.remove()
                val contentElement2 = documentBodyNode5.getElementById("content")!!

                for (item in entries) {
                    val newRow = repeatedElement2.clone()
                    // Uses the same row template as the other exports, and the entry's URL is both
                    // the link target and the visible url text.
                    newRow.select("a").first()!!.attr("href", item.url)
                    val titleNode5 = newRow.getElementById("title")!!
                    val hitUrl = item.title
                    titleNode5.text(hitUrl)
                    val hrefNode5 = newRow.getElementById("url")!!
                    val faviconUrl = item.url
                    hrefNode5.text(faviconUrl)
                    contentElement2.appendChild(newRow)
                }
                return Unit
            }

            15 -> {
                // captured: safePermissionRequest (PermissionRequest), requested (Array)
                val safePermissionRequest = capturedA as PermissionRequest
                val requested = capturedB as Array<String>
                val resource = p1 as Boolean
                // True grants exactly the captured resource list; false denies the whole request.
                if (resource) {
                    safePermissionRequest.grant(requested)
                } else {
                    safePermissionRequest.deny()
                }
                return Unit
            }

            16 -> {
                // captured: activity (BrowserActivity), context (BrowserActivity)
                val browserActivity = capturedA as BrowserActivity
                val browserActivity1 = capturedB as BrowserActivity

                @Suppress("UNUSED_VARIABLE")
                val requestType = p1 as Boolean?
                browserActivity.updateCurrentTabState()
                Toast.makeText(browserActivity1, R.string.ls, Toast.LENGTH_SHORT).show()
                return Unit
            }

            else -> {
                // captured: binder (ActionDialogBinder), dialog (CustomDialog)
                val binder = capturedA as ActionDialogBinder
                // p1 must be a SearchEngine; the listener receives it before the dialog is
                // dismissed, so an exception thrown by the listener leaves the dialog open.
                val dialog = capturedB as CustomDialog
                (binder.listener as SearchEngineCallback).invoke(p1 as SearchEngine)
                dialog.dismiss()
                return Unit
            }
        }
    }
}
