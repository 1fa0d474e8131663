package dv.ixvevan.strong.browser.bookmarks

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookmarks.BookmarkAdapter
import app.bookmarks.BookmarkDiffCallback
import app.bookmarks.BookmarkLongPressHandler
import app.bookmarks.BookmarksDrawerContextClickListener
import app.bookmarks.BookmarksDrawerListInvoker
import app.bookmarks.BookmarksViewModel
import app.browser.ui.BrowserActivity
import app.databinding.BookmarkDrawerBinding
import app.dialogs.BookmarkController
import app.downloader.DownloadHandler
import app.downloads.DownloadsModel
import app.favicon.FaviconModel
import app.pairs.Bookmark
import app.pairs.ReversiblePair
import app.pairs.ReversiblePairBase
import bookmarkdb.BookmarkDatabase
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The bookmark drawer: the bookmarks of one folder (the root shows its bookmarks, then its folders), a back button
 * that leaves a folder (or closes the drawer at the root) and a star that adds or removes the page last shown.
 */
class BookmarksDrawerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val application = context.applicationContext as Application

    /** The bookmark store and the schedulers of its calls. */
    var bookmarkModel: BookmarkDatabase = BookmarkDatabase(application)
    var databaseScheduler: Scheduler = Schedulers.io()
    var networkScheduler: Scheduler = Schedulers.io()
    var mainScheduler: Scheduler = AndroidSchedulers.mainThread()
    val faviconModel = FaviconModel(application)

    /**
     * The menus of a row's more button (open, copy, delete, edit a bookmark; rename, delete a folder), on the browser
     * screen that holds the drawer; its calls run on the drawer's schedulers against the drawer's store.
     */
    val bookmarkController: BookmarkController? by lazy {
        val browser = context as? BrowserActivity ?: return@lazy null
        BookmarkController(
            bookmarkModel, object : DownloadsModel {}, browser.historyDatabase, browser.userPreferences,
            DownloadHandler(), context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager,
            databaseScheduler, mainScheduler,
        )
    }

    val binding: BookmarkDrawerBinding by lazy { inflateBinding(this) }

    val adapter = BookmarkAdapter(
        context, faviconModel, networkScheduler, mainScheduler, BookmarkLongPressHandler(this), ::handleItemClick,
    )

    /** The folder shown; null for the root. */
    var currentFolder: String? = null
        private set

    /** The URL of the page last shown in the browser. */
    var currentUrl: String? = null
        private set

    private var loading: Disposable? = null
    private var starCheck: Disposable? = null

    init {
        orientation = VERTICAL
        binding.listView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.listView.adapter = adapter
        binding.backButton.setOnClickListener(BookmarksDrawerContextClickListener(this, context, 0))
        binding.starButton.setOnClickListener(BookmarksDrawerContextClickListener(this, context, 1))
        setBookmarksShown(null, false)
    }

    /** Loads a folder (null for the root) and shows it. */
    fun setBookmarksShown(folder: String?, animate: Boolean) {
        loading?.dispose()
        val folders: Single<List<ReversiblePairBase>> =
            if (folder == null) bookmarkModel.getFoldersSorted().map { it } else Single.just(emptyList())
        val invoker = BookmarksDrawerListInvoker(this, folder, animate)
        loading = bookmarkModel.getBookmarksFromFolderSorted(folder)
            .zipWith(folders) { bookmarks, subFolders -> bookmarks + subFolders }
            .subscribeOn(databaseScheduler)
            .observeOn(mainScheduler)
            .subscribe({ invoker.invoke(it) }, { })
    }

    private fun setBookmarkDataSet(items: List<BookmarksViewModel>, animate: Boolean) {
        val old = adapter.items
        adapter.items = items
        if (animate) {
            DiffUtil.calculateDiff(BookmarkDiffCallback(old, adapter)).dispatchUpdatesTo(adapter)
        } else {
            adapter.notifyDataSetChanged()
        }
        binding.backButton.alpha = if (currentFolder == null) 0.5f else 1f
        val folder = currentFolder
        if (folder == null) {
            binding.titleText.setText(com.vid_dl.lite.R.string.layout_bookmarks)
        } else {
            binding.titleText.text = folder
        }
    }

    private fun handleItemClick(item: ReversiblePairBase) {
        when (item) {
            is Bookmark -> openBookmark(item)
            is ReversiblePair -> setBookmarksShown(item.target, true)
        }
    }

    /**
     * Opens a chosen bookmark: the browser screen that holds the drawer opens it as the address bar does; elsewhere
     * the page is sent to this app as a VIEW intent.
     */
    private fun openBookmark(bookmark: Bookmark) {
        val browser = context as? BrowserActivity
        if (browser != null) {
            browser.openUrl(bookmark.url)
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(bookmark.url)).setPackage(context.packageName)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: android.content.ActivityNotFoundException) {
                // No screen of this app takes web pages yet: nothing to open.
            }
        }
        closeDrawer()
    }

    /**
     * A row's more button opens the bookmark controller's menu for its URL: a bookmark's own URL, or for a folder the
     * URL of the folder's bookmark page ("file://.../<folder>-bookmarks.html"), which the controller reads the folder
     * name back from.
     */
    fun handleItemLongPress(item: ReversiblePairBase, view: View) {
        val browser = context as? BrowserActivity ?: return
        val url = when (item) {
            is Bookmark -> item.url
            is ReversiblePair -> "file://" + browser.bookmarkPageFactory.fileUrlFor(item)
            else -> return
        }
        bookmarkController?.handleBookmarkUrl(browser, browser, url)
    }

    /** Removes a deleted bookmark from the list. */
    fun handleBookmarkDeleted(bookmark: Bookmark) {
        val remaining = adapter.items.filterNot { it.bookmark.source == bookmark.url }
        setBookmarkDataSet(remaining, true)
    }

    /** The browser shows this URL: the star tells whether it is a bookmark, and the list is reloaded. */
    fun handleUpdatedUrl(url: String) {
        currentUrl = url
        starCheck?.dispose()
        starCheck = bookmarkModel.isBookmark(url)
            .subscribeOn(databaseScheduler)
            .observeOn(mainScheduler)
            .subscribe({ applyFilter(this, url, it) }, { })
        setBookmarksShown(currentFolder, false)
    }

    /** Leaves the folder shown for the root; at the root, closes the drawer. */
    fun navigateBack() {
        if (currentFolder == null) {
            closeDrawer()
        } else {
            setBookmarksShown(null, true)
        }
    }

    /** Adds the page last shown as a bookmark of the root, or removes it when it is one. */
    fun toggleCurrentBookmark() {
        val url = currentUrl ?: return
        bookmarkModel.isBookmark(url)
            .flatMap { isBookmark ->
                if (isBookmark) {
                    bookmarkModel.deleteBookmark(Bookmark(url, "", 0, null)).map { false }
                } else {
                    bookmarkModel.addBookmark(Bookmark(url, "", 0, null))
                }
            }
            .subscribeOn(databaseScheduler)
            .observeOn(mainScheduler)
            .subscribe({
                applyFilter(this, url, it)
                setBookmarksShown(currentFolder, true)
            }, { })
    }

    private fun closeDrawer() {
        // The drawer is the ancestor that is a direct child of the DrawerLayout.
        var drawer: View = this
        var parent = this.parent
        while (parent != null && parent !is DrawerLayout) {
            drawer = parent as? View ?: return
            parent = parent.parent
        }
        (parent as? DrawerLayout)?.closeDrawer(drawer)
    }

    companion object {
        /** Inflates the drawer's layout into the view. */
        @JvmStatic
        fun inflateBinding(view: BookmarksDrawerView): BookmarkDrawerBinding =
            BookmarkDrawerBinding.inflate(LayoutInflater.from(view.context), view, true)

        @JvmStatic
        fun handlePrimaryClick(view: BookmarksDrawerView, v: View) = view.navigateBack()

        @JvmStatic
        fun handleSecondaryClick(view: BookmarksDrawerView, v: View) = view.toggleCurrentBookmark()

        @JvmStatic
        fun handlePrimaryContextClick(view: BookmarksDrawerView, context: Context, v: View) = view.navigateBack()

        @JvmStatic
        fun handleSecondaryContextClick(view: BookmarksDrawerView, context: Context, v: View) =
            view.toggleCurrentBookmark()

        /** The loaded folder is shown. */
        @JvmStatic
        fun onBookmarksLoaded(view: BookmarksDrawerView, folder: String?, animate: Boolean, list: List<*>): Any {
            view.currentFolder = folder
            view.setBookmarkDataSet(toDrawerItems(list), animate)
            return Unit
        }

        /** The star shows whether the page is a bookmark. */
        @JvmStatic
        fun applyFilter(view: BookmarksDrawerView, url: String, isBookmark: Boolean?) {
            if (url == view.currentUrl) view.binding.starButton.isSelected = isBookmark == true
        }

        /** The rows of the drawer's list, one per bookmark or folder. */
        @JvmStatic
        fun toDrawerItems(list: List<*>): List<BookmarksViewModel> =
            list.filterIsInstance<ReversiblePairBase>().map { BookmarksViewModel(it) }

        /** Applies a mapping function of the drawer's load pipeline. */
        @JvmStatic
        fun invokeFunction(fn: (Any?) -> Any?, value: Any?): Any? = fn(value)
    }
}
