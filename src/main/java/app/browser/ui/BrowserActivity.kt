/*
 * Runs the main browser screen. It combines a toolbar search box, swappable tab and bookmark
 * drawers, a content frame for the current tab's view, a bottom bar that opens a two-page download
 * pager, and a native ad slot. onCreate takes every dependency from the injected component, builds
 * TabsManager and BrowserPresenter, wires the views, and then restores tabs through an Rx chain
 * fed by the launch intent. Tab actions go to the presenter, which calls back into setTabView,
 * updateUrl, onTabSelected and similar methods here. Lifecycle callbacks pause and resume the
 * tabs, bind and unbind the proxy helper, and toggle the ad, while EventBus subscribers react to
 * engine, download-count and countdown events.
 */
package app.browser.ui

import android.app.Activity
import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListPopupWindow
import android.widget.PopupWindow
import android.widget.Toast
import android.widget.VideoView
import app.ads.InterstitialManager as InterstitialAdHelper
import app.ads.NativeAdLoader
import androidx.core.view.GravityCompat
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import bookmark.BookmarkPageFactory
import app.pairs.Bookmark
import app.pairs.Bookmark as BookmarkEntry
import app.pairs.ReversiblePair as BookmarkFolder
import browser.BrowserContract
import app.suggest.BrowserPresenter
import browser.ProxyChoice
import browser.SearchBoxDisplayChoice
import browser.SearchBoxModel
import browser.TabsConsumer
import app.suggest.TabsManager
import browser.TabsManagerMapper
import browser.TabsManagerStep
import browser.TabsView
import callback.DialogCallbacks
import choice.ChoiceDialogs
import cleanup.ExitCleanup
import com.google.android.gms.internal.ads.b7_2
import com.kongzue.dialogx.dialogs.CustomDialog
import com.vid_dl.lite.R
import app.tasks.SubscribeTask as ActionCompletable
import common.ConsumerAdapter
import app.tasks.MainDeferredFactory as LazyFactory
import common.RateNegativeCallback
import common.RatePositiveCallback
import common.ResultCallback
import constants.AnalyticsEvents
import constants.AnalyticsParams
import utils.PrefKeys
import controller.UiController
import core.AppTheme
import core.Capabilities
import core.IncognitoActivity
import history.HistoryDbHelper as HistoryDatabase
import history.HistoryRepository
import databinding.MainViewBinding
import dialog.AddBookmarkDialog
import dialog.BookmarksDialogBuilder
import dialog.BrowserDialog
import dialog.BrowserMenuDialog
import dialog.ClipboardUrlDialog
import app.dialogs.ExitDialog
import dialog.NewTabType
import disposal.DisposalHelper
import app.tasks2.TaskDoneFragment as DownloadedFragment
import app.tasks2.TaskUndoneFragment as DownloadingFragment
import dv.ixvevan.strong.ads.nativetemplates.TemplateView
import dv.ixvevan.strong.browser.activity.HistoryActivity
import dv.ixvevan.strong.browser.bookmarks.BookmarksDrawerView
import dv.ixvevan.strong.browser.tabs.TabsDesktopView
import dv.ixvevan.strong.browser.tabs.TabsDrawerView
import dv.ixvevan.strong.extra.service.DownloadService
import dv.ixvevan.strong.extra.view.VdSearchView
import dv.ixvevan.strong.main.App
import dv.ixvevan.strong.main.HomePageView
import dv.ixvevan.strong.main.MainActivity
import dv.ixvevan.strong.sniffer.TaskModel
import dv.ixvevan.strong.sniffer.event.DownloadResource
import backpress.EdgeToEdgeHelper as EdgeDisplay
import events.CountdownEvent
import events.DefaultBrowserEvent
import events.GoBackEvent
import events.GuideDownloadEvent
import events.SearchEngineChangedEvent
import exit.NormalExitCleanup
import app.support.BundleUtils as ContextExtensions
import extensions.DialogExtensions
import extensions.Preconditions
import extensions.ProxyReset
import extensions.ViewExtensions
import find.FindResults
import functions.TabsFunction
import history.HistoryPageFactory
import holder.ValueHolder
import homepage.HomePageFactory
import initializer.HomePageInitializer
import initializer.NoOpInitializer
import initializer.UrlInitializer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.MaskClickListener
import locale.LocaleSettings
import logging.Logger
import messages.Notices
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import paging.IndexedRunnable
import palette.PaletteBuilder
import palettetask.PaletteTask
import proxy.ProxyClickListener
import search.SearchEngineProvider
import search.SuggestionsAdapter
import app.files.AppUtils as AppSupport
import app.files.ImageLoader as KvStore
import bookmarkdb.BookmarkDatabase as BookmarkStore
import store.StoreAction
import subscriber.SingleSubscription
import tab.BrowserTab
import task.BrowserRunnable
import taskevents.TaskCountEvent
import app.support.ResourceUtils as StringCodec
import zb.b_2 as DownloadTipPopup
import app.core2.DateUtils
import utils.FileUtils
import utils.None
import utils.ProxyDialogListener
import utils.ProxyUtils
import utils.RatingManager
import app.core2.Some
import utils.ThemeUtils
import app.core2.UrlUtils
import utils.Utils
import java.io.File
import java.net.URI
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.Stack
import kotlin.system.exitProcess
import settings.*
import app.browser.ui.ActivityTask as ActivityAction
import app.browser.ui.BrowserActionHandler as BrowserCallback
import app.browser.ui.DismissTask as DefaultBrowserDialogCallback
import app.browser.ui.DrawerCloseListener as DrawerClosedListener
import app.browser.ui.DrawerLockListener as DrawerLocker
import app.browser.ui.DrawerLockTask as PostedTask
import app.browser.ui.GuideFragmentAdapter as HomePagerAdapter
import app.browser.ui.HomeClickListener as BrowserClickListener
import app.browser.ui.MainScreenCoroutine as TaskCountUpdate
import app.browser.ui.MediaCompletionListener as VideoCompletionListener
import app.browser.ui.PageChangeListener as HomePageChangeCallback
import app.browser.ui.SearchInputListener as SearchListener
import app.browser.ui.SpanStripWatcher as SearchTextWatcher
import app.browser.ui.WebLoadTask as SearchAfterAdCallback

/**
 * Field initializers cast this to MainActivity, so construction succeeds only for a MainActivity
 * instance. The lateinit fields are assigned in onCreate and must not be read before it runs.
 */
abstract class BrowserActivity : BaseActivity(), BrowserContract, UiController, View.OnClickListener, home.HomeSiteClickedListener {

    companion object {

        init {
            ViewGroup.LayoutParams(-1, -1)
        }

        /**
         * One shared MATCH_PARENT params object, used by showCustomView both for the fullscreen
         * container on the decor view and for the custom view inside it.
         */
        @JvmField
        val FULL_SIZE_PARAMS = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        /**
         * Returns the package of the activity that handles web links by default, or null.
         */
        @JvmStatic
        fun BrowserActivity.resolveDefaultBrowserPackage(): String? {
            // A VIEW intent for a fixed https link; only which activity would handle it matters,
            // and the link is never opened.
            val intent = Intent("android.intent.action.VIEW", Uri.parse("https://www.baidu.com"))
            // MATCH_DEFAULT_ONLY limits resolution to activities in the default category. A null
            // ResolveInfo or missing activityInfo gives null, and setDefaultBrowserDialog compares
            // the result with this app's packageName.
            val info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (info != null) {
                val activityInfo = info.activityInfo
                if (activityInfo != null) {
                    return activityInfo.packageName
                }
            }
            return null
        }
    }

    /**
     * The view currently attached to the content frame. setTabView compares against it to skip
     * re-adding the same view, and removeTabView and closeActivity detach it and reset it to null.
     */
    @JvmField
    var tabView: View? = null
    /**
     * Exists only while a WebView custom view is shown: showCustomView adds it to the decor view,
     * and hideCustomView removes and nulls it.
     */
    var fullscreenContainer: FrameLayout? = null
    /**
     * Set when the custom view is, or has focused, a VideoView, so hideCustomView can stop
     * playback and clear its error and completion listeners.
     */
    var videoView: VideoView? = null
    var customView: View? = null
    var suggestionsAdapter: SuggestionsAdapter? = null
    /**
     * Held from showCustomView to hideCustomView. While it is non-null, WebChromeClient still
     * waits for onCustomViewHidden.
     */
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Pending file chooser callback. onActivityResult for request 1111 hands it the chosen URIs or
     * null and then clears it.
     */
    var filePathCallback: ValueCallback<Array<Uri>?>? = null
    /**
     * Together with isImmersiveMode, the last mode passed to setFullscreen; onWindowFocusChanged
     * reapplies both.
     */
    var isFullscreen: Boolean = false
    var isDarkTheme: Boolean = false
    var isImmersiveMode: Boolean = false
    /**
     * Copied from preferences in onCreate, where the drawer contents are placed. If the preference
     * differs in onResume, the activity restarts itself.
     */
    var swapBookmarksAndTabs: Boolean = false
    /**
     * The requested orientation before a custom view took over; hideCustomView restores it.
     */
    var savedOrientation: Int = 0
    /**
     * Time of the last BACK key down, which onKeyUp uses to tell a long press from a tap.
     */
    var lastKeyDownTime: Long = 0
    var searchEngineUrl: String? = null
    /**
     * Camera capture target, returned to the file chooser when the result intent carries no data.
     */
    var pendingCameraUri: String? = null
    /**
     * Active find-in-page session. The find bar buttons in onClick act on its owner tab's WebView,
     * and the close button drops the session.
     */
    var findResults: FindResults? = null
    lateinit var bookmarkStore: BookmarkStore
    lateinit var historyDatabase: HistoryDatabase
    lateinit var searchBoxModel: SearchBoxModel
    lateinit var searchEngineProvider: SearchEngineProvider
    lateinit var diskScheduler: Scheduler
    lateinit var databaseScheduler: Scheduler
    lateinit var mainScheduler: Scheduler
    lateinit var tabsManager: TabsManager
    lateinit var homePageFactory: HomePageFactory
    var exitDialog: ExitDialog? = null
    var menuPopup: PopupWindow? = null
    var optionsPopup: PopupWindow? = null
    var searchContainer: View? = null
    lateinit var bookmarkPageFactory: BookmarkPageFactory
    var homeButton: View? = null
    lateinit var historyPageFactory: HistoryPageFactory
    var titleView: AppCompatTextView? = null
    lateinit var homePageInitializer: HomePageInitializer
    var cancelSearchButton: View? = null
    lateinit var mainHandler: Handler
    var downloadingFragment: DownloadingFragment? = null
    lateinit var proxyUtils: ProxyUtils
    var downloadedFragment: DownloadedFragment? = null
    lateinit var logger: Logger
    var tabButtons: Array<AppCompatTextView>? = null
    lateinit var bookmarksDialogBuilder: BookmarksDialogBuilder
    var searchActionButton: ImageView? = null
    lateinit var exitCleanup: ExitCleanup
    var searchExtraButton: ImageView? = null
    var webPageBitmap: Bitmap? = null
    var searchView: VdSearchView? = null
    var tabCountView: AppCompatTextView? = null
    lateinit var presenter: BrowserPresenter
    var tabButtonContainer: FrameLayout? = null
    var tabsView: ViewGroup? = null
    var menuButton: ImageView? = null
    var bookmarksView: BookmarksDrawerView? = null
    var vipButton: ImageView? = null
    var nativeAdLoader: NativeAdLoader? = null
    var browserDialog: BrowserDialog? = null
    /**
     * True while the selected tab shows a real page rather than about:blank. onClick passes it to
     * the menu dialog.
     */
    var isWebPageShown: Boolean = false

    /**
     * Holds -1 until a touch position is stored through touchStartX and touchStartY.
     */
    var downX: Float = -1.0f
    var downY: Float = -1.0f
    /**
     * A constant true, so the drawer branches of tabsContainerId, updateTabNumber and onCreate are
     * the ones taken.
     */
    val isTabDrawerEnabled = true
    /**
     * Color.BLACK here means no color has been chosen yet; changeToolbarBackground replaces it
     * with the default toolbar color on first use.
     */
    var themeColor: Int = Color.BLACK
    val toolbarBackground: ColorDrawable = ColorDrawable()
    /**
     * Posted on BACK key down and removed on key up, so it runs only when BACK is held past the
     * long-press timeout.
     */
    val longPressBackRunnable: Runnable = BrowserRunnable(this as MainActivity, 20)
    /**
     * These lazies resolve through LazyFactory with different indexes. The typed getters below
     * cast their values, so each index must produce the type its getter expects.
     */
    val downloadTipLazy: Lazy<Any> = lazy(LazyFactory(this as MainActivity, 3))
    val countDownTimerLazy: Lazy<Any> = lazy(LazyFactory(this as MainActivity, 4))
    val contentLazy: Lazy<Any> = lazy(LazyFactory(this as MainActivity, 5))
    val bindingLazy: Lazy<Any> = lazy(LazyFactory(this as MainActivity, 6))
    /**
     * The POST_NOTIFICATIONS request launched in onCreate reports to DialogCallbacks(10). Result
     * launchers must be registered before the activity starts, hence the field initializer.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), DialogCallbacks(10))
    val extrasLazy: Lazy<Any> = lazy(LazyFactory(this as MainActivity, 7))
    /**
     * Compared with the clipboard text in onResume; when the two match, the clipboard link dialog
     * is not offered.
     */
    var programmaticUrl: String = ""
    var pendingTabs: List<Any> = ArrayList<Any>()
    val activityResultLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), ResultCallback(this as MainActivity, 1))

    /**
     * Sets the base activity's theme before any lifecycle callback runs.
     */
    init {
        appTheme = AppTheme.LIGHT
    }

    /**
     * The first read builds the binding through bindingLazy. onCreate sets its root as content, so
     * later reads return those same inflated views.
     */
    val binding: MainViewBinding
        get() = bindingLazy.value as MainViewBinding

    val downloadTip: DownloadTipPopup
        get() = downloadTipLazy.value as DownloadTipPopup

    /**
     * With swapBookmarksAndTabs the two drawer frames trade roles: bookmarks live in
     * binding.tabDrawer and tabs in binding.bookmarkDrawer. tabDrawer below is the mirror image.
     */
    val bookmarkDrawer: FrameLayout
        get() {
            if (swapBookmarksAndTabs) {
                return binding.tabDrawer
            }
            return binding.bookmarkDrawer
        }

    val tabDrawer: FrameLayout
        get() {
            if (swapBookmarksAndTabs) {
                return binding.bookmarkDrawer
            }
            return binding.tabDrawer
        }

    /**
     * Id of the frame onCreate adds the tabs view to, following the same swap as tabDrawer.
     */
    val tabsContainerId: Int
        get() {
            if (isTabDrawerEnabled) {
                if (swapBookmarksAndTabs) {
                    return binding.bookmarkDrawer.id
                }
                return binding.tabDrawer.id
            }
            return R.id.yb
        }

    /**
     * Removes the bookmark from the drawer list first, then refreshes every other place that shows
     * bookmarks.
     */
    fun handleBookmarkDeleted(bookmark: Bookmark) {
        bookmarksView?.handleBookmarkDeleted(bookmark)
        handleBookmarksChange()
    }

    fun handleBookmarksChange() {
        // If the current tab shows a bookmark page, its initializer reruns on the WebView with the
        // tab's headers so the list reflects the change. Without a WebView, only the drawer and
        // suggestions update.
        val currentTab = tabsManager.currentTab
        if (currentTab != null && UrlUtils.isBookmarkUrl(currentTab.url())) {
            val bookmarkInitializer = currentTab.bookmarkInitializer
            val webView = currentTab.webView
            if (webView != null) {
                bookmarkInitializer.initialize(webView, currentTab.requestHeaders)
            }
        }
        if (currentTab != null) {
            bookmarksView?.handleUpdatedUrl(currentTab.url())
        }
        // Suggestions reload their bookmark set so the dropdown stops offering removed entries.
        suggestionsAdapter?.refreshBookmarks()
    }

    // After a bookmark is saved or edited: the current tab's bookmark page and the drawer follow it
    fun updateCurrentTabState() = handleBookmarksChange()

    /**
     * Foreground and background tabs go through the presenter; the boolean passed to newTab says
     * whether the new tab is shown.
     */
    fun handleNewTab(newTabType: NewTabType, url: String) {
        val urlInitializer = UrlInitializer(url)
        when (newTabType) {
            NewTabType.FOREGROUND -> presenter.newTab(urlInitializer, true)
            NewTabType.BACKGROUND -> presenter.newTab(urlInitializer, false)
            // Incognito tabs live in a separate activity. Drawers close first, and
            // REORDER_TO_FRONT brings an existing instance forward instead of stacking another.
            NewTabType.INCOGNITO -> {
                binding.drawerLayout.closeDrawers()
                val uri = Uri.parse(url)
                val intent = Intent(this, IncognitoActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                intent.data = uri
                startActivity(intent)
                overridePendingTransition(R.anim.b2, R.anim.ao)
            }
        }
    }

    /**
     * Tinting the toolbar from page colors needs the preference on and a light theme;
     * changeToolbarBackground returns early otherwise.
     */
    fun isColorMode(): Boolean {
        return userPreferences.colorModeEnabled && !isDarkTheme
    }

    /**
     * Returns false when there is no current tab. This screen treats about:blank as its home page.
     */
    fun isOnBlankPage(): Boolean {
        val currentTab = presenter.currentTab as BrowserTab?
        return (currentTab?.url()) == "about:blank"
    }

    /**
     * TabOpenedTask is launched on the IO dispatcher, and then the home tab opens in front.
     */
    fun openHomeTab() {
        ContextExtensions.launchOn(this, Dispatchers.IO, TabOpenedTask(-1, this, null))
        presenter.newTab(homePageInitializer, true)
    }

    fun recoverClosedTab() {
        val presenter = presenter
        // recentTabModel holds saved states of closed tabs as a stack, so the latest closed tab
        // comes back first. An empty stack does nothing.
        val closedTabs = presenter.recentTabModel.value as Stack<*>
        val bundle = (if (!closedTabs.empty()) closedTabs.pop() else null) as Bundle?
        if (bundle != null) {
            // The popped Bundle seeds a UrlInitializer, the restored tab opens in front, and a
            // message confirms it.
            presenter.newTab(UrlInitializer(bundle), true)
            Notices.showMessage(presenter.view as BrowserActivity, R.string.ql)
        }
    }

    /**
     * Only non-VIP users on the home page are affected; a missing key-value store counts as not
     * VIP. show resumes the loader, otherwise it pauses, and the slot visibility follows.
     */
    fun refreshNativeAd(show: Boolean) {
        val kv = KvStore.mmkv
        if ((kv == null || !kv.decodeBool("isVip", false)) && isOnBlankPage()) {
            if (show) {
                nativeAdLoader?.resume()
            } else {
                nativeAdLoader?.pause()
            }
            setAdVisibility(show)
        }
    }

    /**
     * Refreshes the video list, then tells the tabs view which position changed. indexOf in
     * onTabSelected gives -1 for a tab not in the list.
     */
    fun notifyTabViewChanged(position: Int) {
        logger.log("BrowserActivity", "Notify Tab Changed: $position")
        (this as MainActivity).refreshVideoList()
        val tabs = tabsView
        if (tabs != null) {
            (tabs as TabsView).tabChanged(position)
        }
    }

    /**
     * When the tab drawer is open, closing it also acts as a back step: the WebView goes back if
     * it can, otherwise the current tab is deleted. When only the bookmark drawer is open, it just
     * closes.
     */
    fun handleDrawerBack() {
        val drawerLayout = binding.drawerLayout
        val drawer = tabDrawer
        if (drawerLayout.isDrawerOpen(drawer)) {
            drawerLayout.closeDrawer(drawer)
            val currentTab = tabsManager.currentTab
            if (currentTab != null) {
                val webView = currentTab.webView
                if (webView != null && webView.canGoBack()) {
                    currentTab.webView?.goBack()
                    return
                }
            }
            if (currentTab != null) {
                val manager = tabsManager
                presenter.deleteTab(manager.tabList.indexOf(currentTab))
            }
            return
        }
        val drawers = binding.drawerLayout
        val bookmarks = bookmarkDrawer
        if (drawers.isDrawerOpen(bookmarks)) {
            drawers.closeDrawer(bookmarks)
        }
    }

    /**
     * Full teardown needs a custom view, a callback and a current tab. The WebView becomes visible
     * again, keep-screen-on ends, and fullscreen falls back to the preference. The container also
     * leaves the decor view, video stops, WebChromeClient is told, and the orientation saved in
     * showCustomView returns.
     */
    fun hideCustomView() {
        val currentTab = tabsManager.currentTab
        if (customView != null && customViewCallback != null && currentTab != null) {
            logger.log("BrowserActivity", "onHideCustomView")
            currentTab.webView?.visibility = View.VISIBLE
            try {
                // Setting keepScreenOn can throw SecurityException, which is only logged so
                // teardown continues.
                customView?.keepScreenOn = false
            } catch (e: SecurityException) {
                logger.log("BrowserActivity", "WebView is not allowed to keep the screen on")
            }
            // Leaves immersive mode; the status bar then follows hideStatusBarEnabled.
            setFullscreen(userPreferences.hideStatusBarEnabled, false)
            val container = fullscreenContainer
            if (container != null) {
                (container.parent as ViewGroup).removeView(fullscreenContainer)
                fullscreenContainer?.removeAllViews()
            }
            fullscreenContainer = null
            customView = null
            logger.log("BrowserActivity", "VideoView is being stopped")
            videoView?.stopPlayback()
            videoView?.setOnErrorListener(null)
            videoView?.setOnCompletionListener(null)
            videoView = null
            try {
                customViewCallback?.onCustomViewHidden()
            } catch (e: Exception) {
                logger.logError("BrowserActivity", "Error hiding custom view", e)
            }
            customViewCallback = null
            requestedOrientation = savedOrientation
            return
        }
        // Without the full state, a pending callback is still answered so WebChromeClient is not
        // left waiting.
        val callback = customViewCallback
        if (callback != null) {
            try {
                callback.onCustomViewHidden()
            } catch (e: Exception) {
                logger.logError("BrowserActivity", "Error hiding custom view", e)
            }
            customViewCallback = null
        }
    }

    /**
     * Only one custom view can be shown at a time. A request while one is showing is refused by
     * answering its callback at once.
     */
    fun showCustomView(view: View, orientation: Int, callback: WebChromeClient.CustomViewCallback) {
        val currentTab = tabsManager.currentTab
        if (customView != null) {
            try {
                callback.onCustomViewHidden()
                return
            } catch (e: Exception) {
                logger.logError("BrowserActivity", "Error hiding custom view", e)
                return
            }
        }
        try {
            view.keepScreenOn = true
        } catch (e: SecurityException) {
            logger.log("BrowserActivity", "WebView is not allowed to keep the screen on")
        }
        // Saved before the orientation changes so hideCustomView can restore it.
        savedOrientation = requestedOrientation
        customViewCallback = callback
        customView = view
        requestedOrientation = orientation
        val decorView = window.decorView as FrameLayout
        val container = FrameLayout(this)
        fullscreenContainer = container
        container.setBackgroundColor(ContextCompat.getColor(this, R.color.at))
        // For a FrameLayout wrapper, the VideoView is found as its focused child.
        // VideoCompletionListener serves as both error and completion listener.
        if (view is FrameLayout) {
            val focusedChild = view.focusedChild
            if (focusedChild is VideoView) {
                videoView = focusedChild
                focusedChild.setOnErrorListener(VideoCompletionListener(this))
                focusedChild.setOnCompletionListener(VideoCompletionListener(this))
            }
        } else if (view is VideoView) {
            videoView = view
            view.setOnErrorListener(VideoCompletionListener(this))
            view.setOnCompletionListener(VideoCompletionListener(this))
        }
        // The container goes straight onto the decor view, covering the whole layout, and the
        // custom view goes inside it. The WebView below is made invisible, not removed.
        decorView.addView(fullscreenContainer, FULL_SIZE_PARAMS)
        fullscreenContainer?.addView(customView, FULL_SIZE_PARAMS)
        decorView.requestLayout()
        // Fullscreen with immersive sticky flags hides both system bars.
        setFullscreen(true, true)
        if (currentTab != null) {
            currentTab.webView?.visibility = View.INVISIBLE
        }
    }

    /**
     * Never returns: the process exits with status 1. A NoOp tab is opened and selected, the
     * saved-tabs parcel is deleted so the next launch restores nothing, and a StoreAction on
     * historyPageFactory is subscribed. closeActivity then runs the exit cleanup and finishes.
     */
    fun closeBrowser(): Nothing {
        logger.log("BrowserActivity", "Closing browser")
        tabsManager.newTab(this, NoOpInitializer())
        tabsManager.switchToTab(0)
        val context = tabsManager.application
        FileUtils.defaultPath
        val file = File(context.filesDir, "SAVED_TABS.parcel")
        if (file.exists()) {
            file.delete()
        }
        val completable = ActionCompletable(StoreAction(historyPageFactory, 4), 2)
        completable.subscribe()
        closeActivity()
        exitProcess(1)
    }

    /**
     * A page still loading (progress under 100) is stopped, and a finished one reloads. A missing
     * WebView counts as 100, so the tab reloads.
     */
    fun refreshOrStop() {
        val currentTab = tabsManager.currentTab
        if (currentTab != null) {
            if ((currentTab.webView?.progress ?: 100) < 100) {
                currentTab.webView?.stopLoading()
            } else {
                currentTab.reload()
            }
        }
    }

    /**
     * Detaches the page view and posts a drawer-layout task 200 ms later, as setTabView does.
     */
    fun removeTabView() {
        logger.log("BrowserActivity", "Remove the tab view")
        ViewExtensions.removeFromParent(tabView)
        tabView = null
        mainHandler.postDelayed(BrowserRunnable(binding.drawerLayout, 2), 200L)
    }

    /**
     * Empty input is ignored. Otherwise an interstitial is offered first, and
     * SearchAfterAdCallback handles the query after it.
     */
    fun searchText(query: String) {
        if (query.length == 0) {
            return
        }
        InterstitialAdHelper.showInterstitial(this, "", SearchAfterAdCallback(this, query, 0))
    }

    /**
     * Stored so onWindowFocusChanged can reapply the same mode.
     */
    fun setFullscreen(fullscreen: Boolean, immersive: Boolean) {
        isFullscreen = fullscreen
        isImmersiveMode = immersive
        val window = window
        val decorView = window.decorView
        if (fullscreen) {
            // Immersive: content lays out under both bars, which hide and reappear only briefly on
            // a swipe (IMMERSIVE_STICKY). Non-immersive fullscreen relies on the window's
            // FLAG_FULLSCREEN to hide the status bar.
            if (immersive) {
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            return
        }
        // Leaving fullscreen clears the window flag. The final systemUiVisibility is
        // LIGHT_STATUS_BAR alone, which asks for dark status bar icons.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * No effect for VIP users. Otherwise the ad slot becomes VISIBLE or GONE, and the loader
     * resumes or pauses to match.
     */
    fun setAdVisibility(show: Boolean) {
        val kv = KvStore.mmkv
        if (kv == null || !kv.decodeBool("isVip", false)) {
            binding.adContainer.visibility = if (!show) View.GONE else View.VISIBLE
            if (show) {
                nativeAdLoader?.resume()
            } else {
                nativeAdLoader?.pause()
            }
        }
    }

    /**
     * For each task, status becomes 2 before the service starts, and the service gets a
     * DownloadResource wrapping the task. A start event with name and URL is logged. One toast
     * follows the loop, also for an empty list.
     */
    fun startDownloads(tasks: List<TaskModel>) {
        for (model in tasks) {
            val downloadUrl = model.resourceUrl
            model.status = 2
            val resource = DownloadResource(1, model)
            val intent = Intent(this, DownloadService::class.java)
            intent.putExtra(DownloadService.EXTRA_RESOURCE, resource)
            // Below API 26 a plain startService is used; from 26 on, the intent goes through
            // b7_2.x.
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 33) {
                b7_2.x(this, intent)
            } else if (sdkInt >= 26) {
                b7_2.x(this, intent)
            } else {
                startService(intent)
            }
            val bundle = Bundle()
            bundle.putString(AnalyticsParams.NAME, model.resourceName)
            bundle.putString(AnalyticsParams.URL, model.resourceUrl)
            AppSupport.logEvent(AnalyticsEvents.DOWNLOAD_START, bundle)
        }
        Toast.makeText(this, R.string.fn, Toast.LENGTH_SHORT).show()
    }

    /**
     * Sends the selected index to the tabs view, then picks home or page. about:blank shows the
     * home view over a transparent WebView, with the ad and title. Any other URL brings a white
     * WebView to the front, hides the ad and stops the home view. An empty URL changes nothing
     * after the notify.
     */
    fun onTabSelected(tab: BrowserTab) {
        val presenter = presenter
        val tabsModel = presenter.tabsModel as TabsManager
        (presenter.view as BrowserActivity).notifyTabViewChanged(tabsModel.tabList.indexOf(tab))
        val url = tab.url()
        val homePageView: HomePageView? = tab.homePageView
        if (url.length > 0) {
            if (tab.url() == "about:blank") {
                setAdVisibility(true)
                homePageView?.visibility = View.VISIBLE
                titleView?.visibility = View.VISIBLE
                tab.webView?.setBackgroundColor(Color.TRANSPARENT)
                homePageView?.bringToFront()
                isWebPageShown = false
            } else {
                tab.webView?.setBackgroundColor(Color.WHITE)
                setAdVisibility(false)
                homePageView?.onStop()
                tab.webView?.bringToFront()
                isWebPageShown = true
                titleView?.visibility = View.GONE
            }
            // The toolbar layout follows the same home-or-page choice.
            setHomeMode(tab.url() == "about:blank")
        }
    }

    /**
     * Selects only the button whose id matches and deselects the rest; an unknown id deselects
     * all.
     */
    fun setSelectedTabButton(selectedId: Int) {
        val buttons = tabButtons
        if (buttons != null) {
            for (button in buttons) {
                button.isSelected = selectedId == button.id
            }
        }
    }

    /**
     * Counts above 99 show the fixed string R.string.jy instead of the number: 100 tabs do not
     * show "100", while 42 shows "42".
     */
    fun updateTabNumber(number: Int) {
        if (isTabDrawerEnabled) {
            if (number > 99) {
                tabCountView?.text = getString(R.string.jy)
            } else {
                tabCountView?.text = number.toString()
            }
        }
    }

    /**
     * Skipped while the search box has focus, so typed text is not overwritten. Special pages and
     * about:blank show an empty box, and a loading page shows its raw URL. A loaded page follows
     * the display preference: domain, full URL or title.
     */
    fun updateUrl(url: String?, isLoading: Boolean) {
        if (url != null) {
            val view = searchView
            if (view != null && !view.hasFocus()) {
                val currentTab = tabsManager.currentTab
                bookmarksView?.handleUpdatedUrl(url)
                val currentTitle: String? = currentTab?.title()
                val searchBox = searchView
                if (searchBox != null) {
                    val model = searchBoxModel
                    var displayText: String = url
                    if (UrlUtils.isSpecialUrl(url) || url == "about:blank") {
                        displayText = ""
                    } else if (!isLoading) {
                        when (model.userPreferences.urlBoxContentChoice) {
                            SearchBoxDisplayChoice.DOMAIN -> {
                                // Shows only the host of the page
                                if (displayText.isEmpty()) {
                                    displayText = ""
                                } else {
                                    var host: String? = null
                                    val httpsUrl = URLUtil.isHttpsUrl(displayText)
                                    val slashIndex = displayText.indexOf('/', 8)
                                    if (slashIndex != -1) {
                                        displayText = displayText.substring(0, slashIndex)
                                    }
                                    try {
                                        host = URI(displayText).host
                                    } catch (e: URISyntaxException) {
                                    }
                                    if (host != null && host.isNotEmpty()) {
                                        displayText = if (httpsUrl) {
                                            "https://$host"
                                        } else if (host.startsWith("www.")) {
                                            host.substring(4)
                                        } else {
                                            host
                                        }
                                    }
                                }
                            }
                            SearchBoxDisplayChoice.URL -> Unit
                            SearchBoxDisplayChoice.TITLE -> {
                                // An empty or missing title falls back to untitledTitle.
                                displayText = if (currentTitle != null && currentTitle.length != 0) {
                                    currentTitle
                                } else {
                                    model.untitledTitle
                                }
                            }
                        }
                    }
                    searchBox.setText(displayText)
                }
            }
        }
    }

    /**
     * Wraps the base context so resources use the app's chosen locale from the start.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ContextExtensions.wrapLocale(newBase))
    }

    /**
     * Shortcuts on key down. With Ctrl: F opens the find dialog, T a home tab, W closes the
     * current tab, Tab cycles tabs (Shift goes backward), R reloads, and Q is consumed without
     * action. Without Ctrl, SEARCH focuses and selects the search box, and Alt plus a digit jumps
     * to a tab. Handled keys return true and go no further.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (event.isCtrlPressed) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_F -> {
                        val listener = BrowserCallback(this, 1)
                        DialogExtensions.showEditText(this, R.string.av, R.string.re, null, R.string.re, listener)
                        return true
                    }
                    KeyEvent.KEYCODE_T -> {
                        presenter.newTab(homePageInitializer, true)
                        return true
                    }
                    KeyEvent.KEYCODE_W -> {
                        val manager = tabsManager
                        presenter.deleteTab(manager.indexOfCurrentTab())
                        return true
                    }
                    KeyEvent.KEYCODE_TAB -> {
                        val manager = tabsManager
                        // Shift+Tab on the first tab wraps to last(); Tab on the last tab wraps to
                        // 0.
                        val nextIndex = if (event.isShiftPressed) {
                            if (manager.indexOfCurrentTab() > 0) manager.indexOfCurrentTab() - 1 else manager.last()
                        } else {
                            if (manager.indexOfCurrentTab() < manager.last()) manager.indexOfCurrentTab() + 1 else 0
                        }
                        presenter.tabChangeClicked(nextIndex)
                        return true
                    }
                    KeyEvent.KEYCODE_Q -> {
                        return true
                    }
                    KeyEvent.KEYCODE_R -> {
                        tabsManager.currentTab?.reload()
                        return true
                    }
                }
            } else {
                if (event.keyCode == KeyEvent.KEYCODE_SEARCH) {
                    searchView?.requestFocus()
                    searchView?.selectAll()
                    return true
                }
                if (event.isAltPressed) {
                    val manager = tabsManager
                    if (KeyEvent.KEYCODE_0 <= event.keyCode && event.keyCode <= KeyEvent.KEYCODE_9) {
                        // Alt+1 to Alt+9 select by position counting from KEYCODE_1, so Alt+3
                        // gives index 2 once three tabs exist. Alt+0, or a digit past the tab
                        // count, picks last(): with three tabs, Alt+9 gives index 2.
                        val nextIndex = if (event.keyCode <= manager.last() + KeyEvent.KEYCODE_1 && event.keyCode != KeyEvent.KEYCODE_0) {
                            event.keyCode - KeyEvent.KEYCODE_1
                        } else {
                            manager.last()
                        }
                        presenter.tabChangeClicked(nextIndex)
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Runs on the main thread through EventBus and updates the home page engine name and icon to
     * the newly chosen engine.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSearchEngineChangedEvent(event: SearchEngineChangedEvent) {
        val engine = searchEngineProvider.provideSearchEngine()
        binding.searchEngineName.text = getString(engine.titleRes)
        com.bumptech.glide.Glide.with(this).load(engine.iconRes).into(binding.searchEngineIcon)
    }

    /**
     * The new bookmark goes in the root folder at position 0 and is confirmed through
     * AddBookmarkDialog. A tap on the mask is handled by MaskClickListener.
     */
    fun addBookmark(title: String, url: String) {
        val entry = BookmarkEntry(url, title, 0, BookmarkFolder.ROOT)
        val builder = bookmarksDialogBuilder
        CustomDialog.show(AddBookmarkDialog(entry, this, builder, this))
            .setOnBackgroundMaskClickListener(MaskClickListener())
    }

    /**
     * Hides the download tip and shows the pager over the browser. The page switch is posted to
     * the pager, so it runs on a later main-thread pass.
     */
    fun showHomeTab(index: Int) {
        downloadTip.hide()
        binding.vp2Home.visibility = View.VISIBLE
        binding.vp2Home.post(IndexedRunnable(this, index, 1))
    }

    /**
     * Home mode shows the title, engine icon and name, logo and home search bar, and hides the
     * toolbar address container and home button. Page mode inverts each of these.
     */
    fun setHomeMode(isHome: Boolean) {
        searchContainer?.visibility = if (isHome) View.INVISIBLE else View.VISIBLE
        titleView?.visibility = if (isHome) View.VISIBLE else View.GONE
        binding.searchEngineIcon.visibility = if (isHome) View.VISIBLE else View.GONE
        binding.searchEngineName.visibility = if (isHome) View.VISIBLE else View.GONE
        binding.homeLogo.visibility = if (isHome) View.VISIBLE else View.GONE
        homeButton?.visibility = if (isHome) View.GONE else View.VISIBLE
        binding.homeSearchBar.visibility = if (!isHome) View.GONE else View.VISIBLE
    }

    /**
     * While the search box has focus, the toolbar hides the tab, menu and VIP buttons and menu
     * group 0, and shows the cancel button. On the home page, the home view, indicator and ad
     * hide. On a web page, the WebView hides while the box is focused and a visible home view is
     * hidden. Losing focus clears it and reapplies home mode.
     */
    fun handleSearchFocus(hasFocus: Boolean) {
        tabButtonContainer?.visibility = if (hasFocus) View.GONE else View.VISIBLE
        menuButton?.visibility = if (hasFocus) View.GONE else View.VISIBLE
        vipButton?.visibility = if (hasFocus) View.GONE else View.VISIBLE
        cancelSearchButton?.visibility = if (hasFocus) View.VISIBLE else View.GONE
        val menu = (binding.toolbarLayout.toolbar as Toolbar).menu
        val notFocused = !hasFocus
        menu.setGroupVisible(0, notFocused)
        if (isOnBlankPage()) {
            val currentTab = presenter.currentTab as BrowserTab?
            if (currentTab != null) {
                currentTab.homePageView?.visibility = if (hasFocus) View.GONE else View.VISIBLE
            }
            binding.bottomBar.indicator.visibility = if (hasFocus) View.GONE else View.VISIBLE
            setAdVisibility(notFocused)
        } else {
            val currentTab = presenter.currentTab as BrowserTab?
            if (currentTab != null) {
                val webView = currentTab.webView
                if (webView != null) {
                    var visibility = View.VISIBLE
                    val view = searchView
                    if (view != null && view.isFocused) {
                        visibility = View.GONE
                    }
                    webView.visibility = visibility
                }
            }
            val shownTab = presenter.currentTab as BrowserTab?
            if (shownTab != null) {
                val homePageView = shownTab.homePageView
                if (homePageView != null && homePageView.visibility == View.VISIBLE) {
                    (presenter.currentTab as BrowserTab?)?.homePageView?.visibility = View.GONE
                }
            }
        }
        if (!hasFocus) {
            searchView?.clearFocus()
            setHomeMode(isOnBlankPage())
        }
    }

    /**
     * Returning from the download pager selects the browser button, hides the pager, and refreshes
     * the video list and ad. refreshTaskCount also launches the task-count coroutine.
     */
    fun showHomeFromBack(refreshTaskCount: Boolean) {
        setSelectedTabButton(binding.bottomBar.browserTab.id)
        binding.vp2Home.visibility = View.GONE
        (this as MainActivity).refreshVideoList()
        refreshNativeAd(true)
        if (refreshTaskCount) {
            coroutineScope.launch(block = TaskCountUpdate(this, null, 0))
        }
    }

    /**
     * Tints the toolbar from a palette of the favicon, or of webPageBitmap when no favicon is
     * given; webPageBitmap must already be set, as onCreate does. The palette runs on AsyncTask's
     * thread pool, and PaletteColorListener gets the result with the default color and tab
     * background.
     */
    fun changeToolbarBackground(favicon: Bitmap?, tabBackground: BitmapDrawable?) {
        if (!isColorMode()) {
            return
        }
        val defaultColor = ContextCompat.getColor(this, R.color.tj)
        if (themeColor == Color.BLACK) {
            themeColor = defaultColor
        }
        var bitmap = favicon
        if (bitmap == null) {
            bitmap = webPageBitmap!!
        }
        val bitmaps = arrayOfNulls<Bitmap>(1)
        val builder = PaletteBuilder(bitmap)
        val listener = PaletteColorListener(defaultColor, this, tabBackground)
        val task = PaletteTask(builder, listener)
        val executor = AsyncTask.THREAD_POOL_EXECUTOR
        bitmaps[0] = builder.bitmap as Bitmap
        task.executeOnExecutor(executor, *bitmaps)
    }

    /**
     * MainActivity runs the normal cleanup with the current WebView. Other activities with the
     * full-incognito capability clear cache, cookies and web storage, logging each step; without
     * it, only web storage is cleared. Then the tabs shut down, the tab view is dropped and the
     * activity finishes.
     */
    fun closeActivity() {
        ViewExtensions.removeFromParent(tabView)
        val cleanup = exitCleanup
        val webView = tabsManager.currentTab?.webView
        if (this is MainActivity) {
            (cleanup.normalCleanup as NormalExitCleanup).cleanUp(webView, this)
        } else if (com.bumptech.glide.d_2.k(Capabilities.FULL_INCOGNITO)) {
            val holder = cleanup.enhancedCleanup as ValueHolder
            webView?.clearCache(true)
            val cleanupLogger = holder.value as Logger
            cleanupLogger.log("EnhancedIncognitoExitCleanup", "Cache Cleared")
            CookieManager.getInstance().removeAllCookies(null)
            cleanupLogger.log("EnhancedIncognitoExitCleanup", "Cookies Cleared")
            WebStorage.getInstance().deleteAllData()
            cleanupLogger.log("EnhancedIncognitoExitCleanup", "WebStorage Cleared")
        } else {
            WebStorage.getInstance().deleteAllData()
        }
        // The size is read before shutdown. tabRemoved(0) is called that many times because each
        // removal moves the next tab to position 0: three tabs give three calls at index 0.
        val size = tabsManager.tabList.size
        tabsManager.shutdown()
        tabView = null
        for (i in 0 until size) {
            val tabs = tabsView
            if (tabs != null) {
                (tabs as TabsView).tabRemoved(0)
            }
        }
        finish()
    }

    /**
     * With neither drawer open, the action runs at once. Otherwise the drawers close and
     * DrawerClosedListener holds the action for when closing completes.
     */
    fun runAfterDrawersClosed(runnable: LazyFactory?) {
        if (!binding.drawerLayout.isDrawerOpen(binding.tabDrawer)
            && !binding.drawerLayout.isDrawerOpen(binding.bookmarkDrawer)
            && runnable != null
        ) {
            runnable.invoke()
            return
        }
        binding.drawerLayout.closeDrawers()
        binding.drawerLayout.addDrawerListener(DrawerClosedListener(runnable, this))
    }

    /**
     * Request 1111 answers the file chooser. On OK it passes the result's data URI, or the camera
     * URI when there is no result intent; cancel or no URI sends null. Other requests go to the
     * superclass, and request 1 with OK logs an install event for the default-browser prompt.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 1111) {
            var results: Array<Uri>?
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    val cameraUri = pendingCameraUri
                    results = if (cameraUri != null) arrayOf(Uri.parse(cameraUri)) else null
                } else {
                    try {
                        val dataString = intent.dataString
                        results = if (dataString != null) arrayOf(Uri.parse(dataString)) else null
                    } catch (e: Exception) {
                        TODO("Not yet implemented")
                    }
                }
            } else {
                results = null
            }
            // Clearing after use keeps the same callback from being answered twice.
            filePathCallback?.onReceiveValue(results)
            filePathCallback = null
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            AppSupport.logEvent("install", ContextExtensions.bundleOf("name" to "default_browser"))
        }
    }

    /**
     * Clears FLAG_LAYOUT_NO_LIMITS if set. Then it attaches a global layout listener, built from
     * the window, an initial height and KeyboardChangeListener, to the content view and stores it
     * under tag -8.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val keyboardListener = KeyboardChangeListener(this)
        val window = window
        if ((window.attributes.flags and WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        val content: View = window.findViewById<FrameLayout>(android.R.id.content)
        val heights = intArrayOf(com.blankj.utilcode.util.e_2.f(window))
        val layoutListener = com.blankj.utilcode.util.d_2(window, heights, keyboardListener)
        content.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        content.setTag(-8, layoutListener)
    }

    /**
     * Back handling runs in priority order. It closes the tab drawer, steps back in the bookmark
     * drawer, leaves the download pager, then drops search focus. After that it goes back in the
     * page or closes a custom view, and finally offers the exit dialog instead of finishing.
     */
    override fun onBackPressed() {
        val currentTab = tabsManager.currentTab
        if (binding.drawerLayout.isDrawerOpen(tabDrawer)) {
            binding.drawerLayout.closeDrawer(tabDrawer)
            return
        }
        if (binding.drawerLayout.isDrawerOpen(bookmarkDrawer)) {
            bookmarksView?.navigateBack()
            return
        }
        val vp2Home = binding.vp2Home
        if (vp2Home.visibility == View.VISIBLE) {
            showHomeFromBack(true)
            return
        }
        if (currentTab == null) {
            logger.log("BrowserActivity", "This shouldn't happen ever")
            super.onBackPressed()
            return
        }
        logger.log("BrowserActivity", "onBackPressed")
        val view = searchView
        if (view != null && view.hasFocus()) {
            currentTab.requestFocus()
            return
        }
        val webView = currentTab.webView
        if (webView != null && webView.canGoBack()) {
            // A page that can go back but is not shown is covered by a custom view, so that view
            // closes first.
            if (!currentTab.isShown()) {
                hideCustomView()
                return
            }
            // GoBackEvent is posted before the WebView navigates back.
            EventBus.getDefault().post(GoBackEvent())
            currentTab.webView?.goBack()
        } else {
            if (customView != null || customViewCallback != null) {
                hideCustomView()
                return
            }
            exitDialog?.show()
        }
    }

    override fun onClick(v: View) {
        val currentTab = tabsManager.currentTab
        if (currentTab != null) {
            when (v.id) {
                // Find bar buttons: fe searches backward and ff forward through WebView.findNext,
                // while fg clears the highlights and hides the bar. With no session, only fg has a
                // visible effect.
                R.id.fe -> {
                    val results = findResults
                    if (results != null) {
                        (results.owner as BrowserTab).webView?.findNext(false)
                    }
                }
                R.id.ff -> {
                    val results = findResults
                    if (results != null) {
                        (results.owner as BrowserTab).webView?.findNext(true)
                    }
                }
                R.id.fg -> {
                    val results = findResults
                    if (results != null) {
                        (results.owner as BrowserTab).webView?.clearMatches()
                    }
                    findResults = null
                    findViewById<View>(R.id.find_bar).visibility = View.GONE
                }
                // Reapplies and stores the current language, then reruns the home initializer on
                // the WebView so the home content uses it.
                R.id.m_ -> {
                    val language = LocaleSettings.getLanguage()
                    LocaleSettings.updateResources(language)
                    LocaleSettings.persist(language)
                    val homeInitializer = currentTab.homeInitializer
                    val webView = currentTab.webView
                    if (webView != null) {
                        homeInitializer.initialize(webView, currentTab.requestHeaders)
                    }
                }
                R.id.r4 -> {
                    // The menu dialog is anchored to the tab button container; gravity 81 is
                    // BOTTOM | CENTER_HORIZONTAL.
                    val dialog = CustomDialog.build()
                        .setAnimResId(R.anim.q, R.anim.v)
                        .setCustomView(BrowserMenuDialog(isWebPageShown, BrowserCallback(this, 7)))
                        .setAlignBaseViewGravity(tabButtonContainer, 81)
                        .setBaseViewMarginTop(com.blankj.utilcode.util.e_2.c(10.0f))
                        .show(this)
                    val languageKey = PrefKeys.LANGUAGE
                    // The language code comes from the key-value store; a missing store or value
                    // keeps the default.
                    var language = ""
                    val kv = KvStore.mmkv
                    if (kv != null) {
                        val stored = kv.decodeString(languageKey, "")
                        if (stored != null) {
                            language = stored
                        }
                    }
                    // Right-to-left layouts need extra start padding in the menu
                    if (language == "ar" && !isOnBlankPage()) {
                        dialog.dialogImpl.boxCustom.setPadding(com.blankj.utilcode.util.e_2.c(30.0f), 0, 0, 0)
                    }
                }
                R.id.y6 -> {
                    // A focused search box just loses focus and nothing else happens. Otherwise
                    // ActivityAction 3 runs after an interstitial.
                    val view = searchView
                    if (view != null && view.hasFocus()) {
                        currentTab.requestFocus()
                        return
                    }
                    if (isTabDrawerEnabled) {
                        InterstitialAdHelper.showInterstitial(this, "", ActivityAction(this, 3))
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Rebuilds the options menu and reattaches the layout listener to uiLayout, as onCreate does.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logger.log("BrowserActivity", "onConfigurationChanged")
        invalidateOptionsMenu()
        val uiLayout = binding.uiLayout
        uiLayout.viewTreeObserver.addOnGlobalLayoutListener(androidx.appcompat.view.menu.e_2(uiLayout, 4))
    }

    /**
     * Order matters here. Dependencies are assigned first because later steps use tabsManager,
     * logger and preferences. The binding root becomes the content view before any view is read,
     * and the tab-count listener is added before the presenter is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = com.bumptech.glide.e_2.r(this)
        userPreferences = component.userPreferencesProvider.get()
        bookmarkStore = component.bookmarkStoreProvider.get()
        historyDatabase = component.historyProvider.get() as HistoryDatabase
        searchBoxModel = component.searchBoxModelProvider.get()
        searchEngineProvider = component.searchEngineProviderProvider.get()
        val application = component.application
        // Fails fast with an exception if the input method, clipboard or notification service is
        // missing; the services themselves are not kept.
        Preconditions.checkProvided(ContextCompat.getSystemService(application, InputMethodManager::class.java)!!)
        Preconditions.checkProvided(ContextCompat.getSystemService(application, ClipboardManager::class.java)!!)
        Preconditions.checkProvided(ContextCompat.getSystemService(application, NotificationManager::class.java)!!)
        diskScheduler = component.diskSchedulerProvider.get()
        databaseScheduler = component.databaseSchedulerProvider.get()
        mainScheduler = component.mainSchedulerProvider.get()
        tabsManager = TabsManager(
            application,
            component.searchEngineProviderProvider.get(),
            component.databaseSchedulerProvider.get(),
            component.diskSchedulerProvider.get(),
            component.mainSchedulerProvider.get(),
            component.homePageInitializerProvider.get(),
            component.incognitoPageInitializerProvider.get(),
            component.bookmarkPageInitializerProvider.get(),
            component.historyPageInitializerProvider.get(),
            component.loggerProvider.get()
        )
        homePageFactory = component.homePageFactoryProvider.get()
        bookmarkPageFactory = component.bookmarkPageFactoryProvider.get()
        historyPageFactory = component.historyPageFactoryProvider.get()
        component.bookmarkPageInitializerProvider.get()
        component.historyPageInitializerProvider.get()
        homePageInitializer = component.homePageInitializerProvider.get()
        mainHandler = Handler(Looper.getMainLooper())
        proxyUtils = component.proxyUtilsProvider.get()
        logger = component.loggerProvider.get()
        bookmarksDialogBuilder = component.bookmarksDialogBuilderProvider.get()
        // Three cleanup strategies; closeActivity picks one by activity type and incognito
        // capability.
        val basicCleanup = com.google.android.gms.measurement.internal.p_2(16)
        val enhancedCleanup = ValueHolder(component.loggerProvider.get())
        val normalCleanup = NormalExitCleanup(
            component.userPreferencesProvider.get(),
            component.loggerProvider.get(),
            component.historyProvider.get() as HistoryRepository,
            component.databaseSchedulerProvider.get()
        )
        exitCleanup = ExitCleanup(basicCleanup, enhancedCleanup, normalCleanup)

        setContentView(binding.rootLayout)
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 33) {
            // On API 33 and above, the request launches only when the permission is not granted
            // and no rationale is due, as on the first run. After a denial that calls for a
            // rationale, nothing is launched.
            if (sdkInt >= 33
                && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.POST_NOTIFICATIONS")
            ) {
                notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            }
        }

        // Resets the subscription prompt state when it was not shown today
        val lastShowTime = KvStore.mmkv?.decodeString("subscriptionShowTime", "") ?: ""
        val bootstrapShown = KvStore.mmkv?.decodeBool("isBootstrapSubscriptionShow", false) ?: false
        val today = DateUtils.today()
        val neverShown = lastShowTime.length == 0
        val shownToday = lastShowTime == today
        // && binds tighter than ||. The flag is reset and today's date stored when the stored date
        // is not today, or when no date is stored while the bootstrap flag is set.
        if (neverShown && bootstrapShown || !shownToday) {
            KvStore.mmkv?.encode("isBootstrapSubscriptionShow", false)
            val now = DateUtils.today()
            KvStore.mmkv?.encode("subscriptionShowTime", now)
        }

        // API 35 and above draw edge to edge, padding the toolbar, bottom bar and both drawers by
        // the system bar insets. Older versions color the status bar and ask for dark status bar
        // icons.
        if (sdkInt >= 35) {
            EdgeDisplay.enable(this)
            AppSupport.applySystemBarInsets(0, binding.toolbarLayout.container as ConstraintLayout, 7)
            AppSupport.applySystemBarInsets(0, binding.bottomBar.container, 13)
            AppSupport.applySystemBarInsets(0, binding.tabDrawer, 5)
            AppSupport.applySystemBarInsets(0, binding.bookmarkDrawer, 5)
        } else {
            val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
            immersionBar.statusBarDarkFont(true)
            val color = ContextCompat.getColor(this, R.color.tj)
            immersionBar.statusBarColorInt(color)
            immersionBar.init()
        }

        val manager = tabsManager
        val tabListener = BrowserCallback(this, 0)
        // The listener is added before the presenter is created, so it is in place before any tab
        // is made.
        manager.tabNumberChangeListeners = manager.tabNumberChangeListeners + tabListener
        presenter = BrowserPresenter(
            this,
            userPreferences,
            tabsManager,
            mainScheduler,
            homePageFactory,
            bookmarkPageFactory,
            ValueHolder(13),
            logger
        )

        val startIntent = intent
        if (startIntent != null) {
            // A launch with a strategyId extra can reopen the last visited URL when one is stored,
            // or open the downloaded or downloading page with its bottom button selected. Unknown
            // ids are ignored.
            val strategyId = startIntent.getStringExtra("strategyId")
            if (strategyId != null) {
                when (strategyId) {
                    "HIDDEN_GEM" -> {
                        if (KvStore.getString("LastVisitedUrl") != "") {
                            searchText(KvStore.getString("LastVisitedUrl"))
                        }
                    }
                    "STORAGE_FULL" -> {
                        showHomeTab(1)
                        setSelectedTabButton(binding.bottomBar.downloadedTab.id)
                    }
                    "STUCK_99" -> {
                        showHomeTab(0)
                        setSelectedTabButton(binding.bottomBar.downloadingTab.id)
                    }
                }
            }
        }

        val nativeTemplate: TemplateView = binding.nativeTemplate
        // The native ad renders into the template view; refreshNativeAd and setAdVisibility pause
        // and resume it.
        nativeAdLoader = NativeAdLoader(this, "", nativeTemplate, 16)
        val exitAction = ActivityAction(this, 1)
        // Prepared here, ahead of onBackPressed showing it.
        val dialog = ExitDialog(this, exitAction)
        exitDialog = dialog
        dialog.prepare()
        resources.configuration
        val uiLayout = binding.uiLayout
        uiLayout.viewTreeObserver.addOnGlobalLayoutListener(androidx.appcompat.view.menu.e_2(uiLayout, 4))
        setSupportActionBar(binding.toolbarLayout.toolbar as Toolbar)
        val actionBar = requireNotNull(supportActionBar)
        // Any theme other than LIGHT counts as dark, which turns off toolbar tinting in
        // isColorMode.
        isDarkTheme = userPreferences.useTheme != AppTheme.LIGHT
        swapBookmarksAndTabs = userPreferences.bookmarksAndTabsSwapped
        val primaryColor = ThemeUtils.getThemeColor(this, android.R.attr.colorPrimary)
        toolbarBackground.color = primaryColor
        binding.tabDrawer.setLayerType(View.LAYER_TYPE_NONE, null)
        binding.bookmarkDrawer.setLayerType(View.LAYER_TYPE_NONE, null)
        // Both drawers get the same width from e_2.i().
        val drawerWidth = com.blankj.utilcode.util.e_2.i()
        val tabDrawerParams = binding.tabDrawer.layoutParams as DrawerLayout.LayoutParams
        tabDrawerParams.width = drawerWidth
        binding.tabDrawer.layoutParams = tabDrawerParams
        binding.tabDrawer.requestLayout()
        val bookmarkDrawerParams = binding.bookmarkDrawer.layoutParams as DrawerLayout.LayoutParams
        bookmarkDrawerParams.width = drawerWidth
        binding.bookmarkDrawer.layoutParams = bookmarkDrawerParams
        binding.bookmarkDrawer.requestLayout()
        binding.drawerLayout.addDrawerListener(DrawerLocker(this))
        // Rasterized once. It stands in for a missing favicon in changeToolbarBackground, and the
        // !! throws if the drawable cannot be loaded.
        val drawable = ContextCompat.getDrawable(this, R.drawable.kt)!!
        webPageBitmap = Utils.drawableToBitmap(drawable)

        val showTabsInDrawer = isTabDrawerEnabled
        val tabs: ViewGroup
        if (showTabsInDrawer) {
            // The tabs view goes into tabsContainerId and the bookmarks view into the other drawer
            // frame, both following the swap setting.
            tabs = TabsDrawerView(this)
            findViewById<FrameLayout>(tabsContainerId).addView(tabs)
        } else {
            tabs = TabsDesktopView(this)
            findViewById<FrameLayout>(tabsContainerId).addView(tabs)
        }
        tabsView = tabs
        val bookmarks = BookmarksDrawerView(this)
        findViewById<FrameLayout>(if (swapBookmarksAndTabs) binding.tabDrawer.id else binding.bookmarkDrawer.id)
            .addView(bookmarks)
        bookmarksView = bookmarks

        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayShowHomeEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(false)
        actionBar.setDisplayShowCustomEnabled(true)
        val toolbarView = binding.toolbarLayout.toolbar as Toolbar
        val toolbarParams = toolbarView.layoutParams
        toolbarParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        toolbarParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        toolbarView.layoutParams = toolbarParams
        tabCountView = toolbarView.findViewById(R.id.y7)
        tabButtonContainer = toolbarView.findViewById(R.id.y6)
        val vip = toolbarView.findViewById<ImageView>(R.id.a4d)
        vipButton = vip
        vip?.setOnClickListener(BrowserClickListener(this, 0))
        if (showTabsInDrawer) {
            tabButtonContainer?.visibility = View.VISIBLE
            menuButton?.visibility = View.VISIBLE
        } else if (showTabsInDrawer) {
            tabButtonContainer?.visibility = View.GONE
            menuButton?.visibility = View.GONE
            mainHandler.post(PostedTask(this, 1))
        } else {
            tabButtonContainer?.visibility = View.GONE
            menuButton?.visibility = View.GONE
            mainHandler.post(PostedTask(this, 2))
        }
        // PostedTask 3 is posted unconditionally and runs on a later main-looper pass, after
        // onCreate returns.
        mainHandler.post(PostedTask(this, 3))
        homeButton = toolbarView.findViewById(R.id.m_)
        menuButton = toolbarView.findViewById(R.id.r4)
        // This activity's onClick dispatches home, menu, title and tab-button taps by view id.
        homeButton?.setOnClickListener(this)
        menuButton?.setOnClickListener(this)
        val title = toolbarView.findViewById<AppCompatTextView>(com.appsflyer.R.id.title)
        titleView = title
        title.setOnClickListener(this)
        tabButtonContainer?.setOnClickListener(this)
        val search = toolbarView.findViewById<VdSearchView>(R.id.vg)
        searchView = search
        // Suggestions drop down from the whole toolbar container rather than from the search box
        // itself.
        search?.setDropDownAnchor((binding.toolbarLayout.container as ConstraintLayout).id)
        val searchForPopup = searchView
        if (searchForPopup != null) {
            // Removes the shadow of the suggestions popup
            try {
                // A missing field or denied access is caught, and the popup keeps its default
                // look.
                val popupField = AutoCompleteTextView::class.java.getDeclaredField(StringCodec.decode("", ""))
                popupField.isAccessible = true
                val popup = popupField.get(searchForPopup)
                if (popup is ListPopupWindow) {
                    val windowField = ListPopupWindow::class.java.getDeclaredField(StringCodec.decode("", ""))
                    windowField.isAccessible = true
                    val popupWindow = windowField.get(popup)
                    if (popupWindow is PopupWindow) {
                        popupWindow.elevation = 0.0f
                    }
                }
            } catch (e: NoSuchFieldException) {
            } catch (e: IllegalAccessException) {
            }
        }
        searchContainer = toolbarView.findViewById(R.id.vl)
        searchActionButton = toolbarView.findViewById(R.id.vu)
        searchExtraButton = toolbarView.findViewById(R.id.vs)
        val cancelButton = toolbarView.findViewById<View>(R.id.b4)
        cancelSearchButton = cancelButton
        cancelButton?.setOnClickListener(BrowserClickListener(this, 1))
        searchActionButton?.setOnClickListener(BrowserClickListener(this, 2))
        searchExtraButton?.setImageResource(R.drawable.hx)
        val searchBox = searchView
        if (searchBox != null) {
            searchBox.setDropDownBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // One SearchListener handles keys, focus, editor actions, pre-focus and text changes;
            // SearchTextWatcher is a second, separate text watcher.
            val searchListener = SearchListener(this)
            searchBox.setOnKeyListener(searchListener)
            searchBox.setOnFocusChangeListener(searchListener)
            searchBox.setOnEditorActionListener(searchListener)
            searchBox.setOnPreFocusListener(searchListener)
            searchBox.addTextChangedListener(searchListener)
            searchBox.addTextChangedListener(SearchTextWatcher())
            // Picking a suggestion goes through SuggestionClickListener, and
            // onSuggestionInsertClick writes into the search box through ConsumerAdapter.
            val adapter = SuggestionsAdapter(this)
            suggestionsAdapter = adapter
            adapter.onSuggestionInsertClick = ConsumerAdapter(searchBox, 4)
            searchBox.setOnItemClickListener(SuggestionClickListener(this, searchBox))
            searchBox.setAdapter(adapter)
        }
        searchExtraButton?.setOnClickListener(BrowserClickListener(this, 3))
        binding.drawerLayout.setDrawerShadow(R.drawable.ez, GravityCompat.END)
        binding.drawerLayout.setDrawerShadow(R.drawable.ey, GravityCompat.START)

        // The launch intent is considered only on a fresh start, not when state is being restored.
        // A launch from recents is treated as no intent, so its old link does not open again.
        var launchIntent: Intent? = if (savedInstanceState == null) intent else null
        val launchedFromHistory = launchIntent != null &&
                (launchIntent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0
        // The panic trigger action clears the intent and ends the process through closeBrowser
        // before anything else loads.
        if (launchIntent?.action == "info.guardianproject.panic.action.TRIGGER") {
            setIntent(null)
            closeBrowser()
        }
        if (launchedFromHistory) {
            launchIntent = null
        }
        AppSupport.logEvent("visit", ContextExtensions.bundleOf("name" to "external_links"))

        // Restores the tabs, opening the url or search carried by the launch intent
        val browserPresenter = presenter
        val tabsModel = browserPresenter.tabsModel as TabsManager
        val activity = browserPresenter.view as Activity
        val tabsScheduler = tabsModel.mainScheduler
        // WEB_SEARCH intents provide their search text and other intents their data URI; without
        // an intent there is no initial URL.
        val initialUrl: String? = if (launchIntent != null && launchIntent.action == "android.intent.action.WEB_SEARCH") {
            tabsModel.extractSearchFromIntent(launchIntent)
        } else if (launchIntent != null) {
            launchIntent.dataString
        } else {
            null
        }
        // The optional URL is wrapped in Some or None. The steps alternate between the tabs
        // scheduler and the database scheduler. lastOrError keeps only the final mapped value, or
        // fails if there is none, and the presenter consumer receives it.
        val tabsSetup = Single.just(if (initialUrl != null) Some(initialUrl) else None)
            .doOnSuccess(TabsConsumer(TabsManagerStep(tabsModel, 0), 2))
            .subscribeOn(tabsScheduler)
            .observeOn(tabsModel.databaseScheduler)
            .flatMapObservable(TabsFunction<io.reactivex.ObservableSource<Any>>(TabsManagerMapper(tabsModel, activity, 0), 11))
            .observeOn(tabsScheduler)
            .map(TabsFunction<Any>(TabsManagerMapper(tabsModel, activity, 1), 12))
            .lastOrError()
            .doAfterSuccess(TabsConsumer(TabsManagerStep(tabsModel, 3), 3))
        tabsSetup.subscribeBy(onSuccess = ConsumerAdapter(browserPresenter, 2))
        // The intent is cleared so a later recreation does not handle it again.
        setIntent(null)

        // Offers to route traffic through Orbot or I2P when one of them is installed
        val proxy = proxyUtils
        val preferences = proxy.userPreferences
        val currentProxyChoice = preferences.proxyChoice
        var orbotInstalled = false
        try {
            packageManager.getPackageInfo("org.torproject.android", PackageManager.GET_ACTIVITIES)
            orbotInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
        }
        val developerPreferences = proxy.developerPreferences
        val orbotChecked = developerPreferences.checkedForTor
        // Each proxy app prompts at most once: its checked flag is set before the dialog shows.
        // The prompt appears only when a stored proxy choice other than NONE exists.
        val orbotNeedsPrompt = orbotInstalled && !orbotChecked
        val i2pHelper = proxy.i2pHelper
        val i2pInstalled = i2pHelper.isAppInstalled("net.i2p.android")
                || i2pHelper.isAppInstalled("net.i2p.android.donate")
                || i2pHelper.isAppInstalled("net.i2p.android.router")
        val i2pChecked = developerPreferences.checkedForI2P
        val i2pNeedsPrompt = i2pInstalled && !i2pChecked
        val noProxy = ProxyChoice.NONE
        if (currentProxyChoice != noProxy && (orbotNeedsPrompt || i2pNeedsPrompt)) {
            if (orbotNeedsPrompt) {
                developerPreferences.checkedForTor = true
            }
            if (i2pNeedsPrompt) {
                developerPreferences.checkedForI2P = true
            }
            val builder = androidx.appcompat.app.AlertDialog.Builder(this)
            if (orbotInstalled && i2pInstalled) {
                // With both apps installed, a single-choice list is built by indexing the string
                // array with each choice's value. With only one installed, a yes/no message is
                // picked by which one it is.
                val proxyNames = resources.getStringArray(R.array.k)
                val choices = Arrays.asList(noProxy, ProxyChoice.ORBOT, ProxyChoice.I2P)
                val items = ArrayList<Pair<ProxyChoice, String>>()
                for (choice in choices) {
                    val name = proxyNames[choice.value]
                    items.add(Pair(choice, name))
                }
                builder.setTitle(resources.getString(R.string.jo))
                ChoiceDialogs.withSingleChoiceItems(builder, items, preferences.proxyChoice, ConsumerAdapter(proxy, 15))
                builder.setPositiveButton(resources.getString(R.string.b7), ProxyClickListener(4, proxy, this))
            } else {
                val dialogListener = ProxyDialogListener(proxy, orbotInstalled, this)
                val messageRes = if (orbotInstalled) R.string.v2 else R.string.v1
                builder.setMessage(messageRes)
                builder.setPositiveButton(R.string.vk, dialogListener).setNegativeButton(R.string.o6, dialogListener)
            }
            DialogExtensions.setDialogSize(this, builder.show())
        }

        binding.bottomBar.browserTab.isSelected = true
        // Button order matches the pager, where downloading is page 0 and downloaded is page 1, as
        // switchHomePage uses.
        tabButtons = arrayOf(binding.bottomBar.browserTab, binding.bottomBar.downloadingTab, binding.bottomBar.downloadedTab)
        downloadingFragment = DownloadingFragment()
        downloadedFragment = DownloadedFragment()
        // Swiping is off and both pages stay in memory, so page changes come only from code.
        binding.vp2Home.isUserInputEnabled = false
        binding.vp2Home.offscreenPageLimit = 2
        val pager = binding.vp2Home
        pager.adapter = HomePagerAdapter(this, supportFragmentManager, lifecycle)
        binding.bottomBar.browserTab.setOnClickListener(BrowserClickListener(this, 6))
        binding.bottomBar.downloadingTab.setOnClickListener(BrowserClickListener(this, 7))
        binding.bottomBar.downloadedTab.setOnClickListener(BrowserClickListener(this, 8))
        binding.vp2Home.registerOnPageChangeCallback(HomePageChangeCallback(this, 0))
        binding.homeSearchBar.setOnClickListener(BrowserClickListener(this, 4))
        binding.searchEngineName.setOnClickListener(BrowserClickListener(this, 5))
        val engine = searchEngineProvider.provideSearchEngine()
        binding.searchEngineName.text = getString(engine.titleRes)
        com.bumptech.glide.Glide.with(this).load(engine.iconRes).into(binding.searchEngineIcon)
        val guideKey = PrefKeys.GUIDE_SHOWN
        val kv = KvStore.mmkv
        // The guide is posted with a 500 ms delay unless GUIDE_SHOWN is stored as true.
        if (kv == null || !kv.decodeBool(guideKey, false)) {
            binding.rootLayout.postDelayed(PostedTask(this, 4), 500L)
        }
    }

    /**
     * Pending handler tasks are removed first so none runs after destruction. Then the presenter's
     * tab is detached, post-initialization work is dropped and the tab restore subscription is
     * disposed.
     */
    override fun onDestroy() {
        logger.log("BrowserActivity", "xxx onDestroy")
        mainHandler.removeCallbacksAndMessages(null)
        val browserPresenter = presenter
        browserPresenter.onTabChanged(null)
        val tabsModel = browserPresenter.tabsModel as TabsManager
        tabsModel.postInitializationWorkList = emptyList()
        val subscription = browserPresenter.tabsSubscription as SingleSubscription?
        if (subscription != null) {
            DisposalHelper.dispose(subscription)
        }
        super.onDestroy()
    }

    /**
     * Switches to the downloading page and shows the download guide for the event's resource URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideDownload(event: GuideDownloadEvent) {
        showHomeTab(0)
        AppSupport.logName("start_download_guide")
        val resourceUrl = event.resource.resourceUrl
        Utils.showDownloadGuide(this, resourceUrl)
    }

    /**
     * ENTER in a focused search box submits its text, and BACK starts the long-press timer; either
     * way the key continues to the default handling.
     */
    final override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                val view = searchView
                if (view != null && view.hasFocus()) {
                    val searchBox = searchView
                    if (searchBox != null) {
                        searchText(searchBox.text.toString())
                    }
                }
            }
        } else {
            lastKeyDownTime = System.currentTimeMillis()
            val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
            mainHandler.postDelayed(longPressBackRunnable, longPressTimeout)
        }
        return super.onKeyDown(keyCode, event)
    }

    final override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Key up cancels the pending long-press action. A hold longer than the timeout returns
        // true and skips the default back handling, so a long press does not also go back. With a
        // 500 ms timeout, a 700 ms hold is consumed and a 200 ms tap goes on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mainHandler.removeCallbacks(longPressBackRunnable)
            if (System.currentTimeMillis() - lastKeyDownTime > ViewConfiguration.getLongPressTimeout()) {
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Every tab's home view and WebView pause, and the countdown timer is cancelled; onResume
     * resumes the tabs.
     */
    override fun onPause() {
        super.onPause()
        logger.log("BrowserActivity", "xxx onPause")
        val manager = tabsManager
        val currentTab = manager.currentTab
        if (currentTab != null) {
            currentTab.logger.log("LightningView", "Pausing JS timers")
        }
        val tabs = manager.tabList
        val size = tabs.size
        var i = 0
        while (i < size) {
            val tab = tabs[i]
            i++
            tab.homePageView?.onPause()
            tab.webView?.onPause()
            tab.logger.log("LightningView", "WebView onPause: ${tab.webView?.id}")
        }
        (countDownTimerLazy.value as CountDownTimer).cancel()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Permission results go to the app's permissions manager before the default handling.
        ExitCleanup.permissionsManager().notifyPermissionsChange(permissions, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Calls shutdown on the tab manager right after the superclass restores its state.
     */
    final override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        tabsManager.shutdown()
    }

    /**
     * The clipboard check runs before super.onResume. Text containing "http" opens
     * ClipboardUrlDialog unless it equals programmaticUrl.
     */
    override fun onResume() {
        // Offers to open a link found on the clipboard
        val clipText = com.blankj.utilcode.util.e_2.m()
        if (clipText.contains("http") || com.blankj.utilcode.util.e_2.m().contains("https")) {
            if (programmaticUrl != com.blankj.utilcode.util.e_2.m().toString()) {
                CustomDialog.show(ClipboardUrlDialog(BrowserCallback(this, 3)))
            }
        }
        super.onResume()
        // RatingManager decides whether the rating prompt actually appears.
        val rating = RatingManager.with(this)
        rating.onPositive = RatePositiveCallback(5)
        rating.onNegative = RateNegativeCallback(4)
        rating.showIfNeeded()
        val kv = KvStore.mmkv
        // VIP users get one button icon and no ad slot. Others get the other icon, and an
        // interstitial is preloaded.
        if (kv != null && kv.decodeBool("isVip", false)) {
            vipButton?.setImageDrawable(getDrawable(R.drawable.m0))
        } else {
            InterstitialAdHelper.preload(this, "")
            vipButton?.setImageDrawable(getDrawable(R.drawable.ld))
        }
        val adContainer = binding.adContainer
        val vipStore = KvStore.mmkv
        adContainer.visibility = if (vipStore != null && vipStore.decodeBool("isVip", false)) View.GONE else View.VISIBLE
        logger.log("BrowserActivity", "xxx onResume")
        // A changed swap preference restarts the activity, because drawer contents are placed only
        // in onCreate.
        if (swapBookmarksAndTabs != userPreferences.bookmarksAndTabsSwapped) {
            finish()
            startActivity(Intent(this, javaClass))
        }
        val adapter = suggestionsAdapter
        if (adapter != null) {
            // The suggestion source follows the current engine, which may have changed while the
            // screen was paused.
            adapter.suggestionsRepository = adapter.searchEngineProvider.provideSearchSuggestions()
            adapter.refreshBookmarks()
        }
        val manager = tabsManager
        // Timers resume through the current tab; then each tab resumes and rereads its
        // preferences.
        manager.currentTab?.resumeTimers()
        for (tab in manager.tabList) {
            tab.onResume()
            tab.initializePreferences()
        }
        val currentTab = tabsManager.currentTab
        userPreferences.fullScreenEnabled
        val bitmap = webPageBitmap
        if (bitmap != null) {
            // Tinting uses the current tab's favicon when it has one, otherwise the default
            // bitmap. Dark themes skip it, and changeToolbarBackground itself returns unless color
            // mode is on.
            if (!isColorMode() && !isDarkTheme) {
                changeToolbarBackground(bitmap, null)
            } else if (currentTab != null && !isDarkTheme) {
                val favicon = currentTab.titleInfo.favicon as Bitmap?
                changeToolbarBackground(favicon ?: bitmap, null)
            } else if (!isDarkTheme) {
                changeToolbarBackground(bitmap, null)
            }
        }
        setFullscreen(userPreferences.hideStatusBarEnabled, false)
        // The current engine's query URL is cached for later searches.
        searchEngineUrl = searchEngineProvider.provideSearchEngine().queryUrl
        val completable = ActionCompletable(this as MainActivity, 0)
        completable.subscribeOn(diskScheduler).subscribe()
        val proxy = proxyUtils
        // A chosen proxy is reapplied. NONE resets the app's proxy, ignoring any failure, and
        // marks the I2P proxy as not initialized.
        if (proxy.userPreferences.proxyChoice != ProxyChoice.NONE) {
            proxy.updateProxySettings(this)
        } else {
            try {
                val appClassName = App::class.java.name
                ProxyReset.resetProxy(applicationContext, appClassName)
            } catch (e: Exception) {
            }
            ProxyUtils.sI2PProxyInitialized = false
        }
        // The ad resumes unless the fragment found in supportFragmentManager is one of the two
        // download pages.
        if (com.blankj.utilcode.util.e_2.n(supportFragmentManager, null, false) != downloadingFragment
            && com.blankj.utilcode.util.e_2.n(supportFragmentManager, null, false) != downloadedFragment
        ) {
            refreshNativeAd(true)
        }
    }

    /**
     * With the I2P proxy chosen, binds to the router service of the first installed router
     * package, checked in the order shown. bound records the outcome, and a SecurityException
     * leaves it unbound with no service.
     */
    final override fun onStart() {
        super.onStart()
        logger.log("BrowserActivity", "xxx onStart")
        val proxy = proxyUtils
        if (proxy.userPreferences.proxyChoice == ProxyChoice.I2P) {
            val helper = proxy.i2pHelper
            helper.listener = com.kongzue.dialogx.util.views.a_2(13, proxy, this)
            val routerIntent = Intent("net.i2p.android.router.service.IRouterState")
            val serviceIntent: Intent? = if (helper.isAppInstalled("net.i2p.android")) {
                routerIntent.setClassName("net.i2p.android", "net.i2p.android.router.service.RouterService")
                routerIntent
            } else if (helper.isAppInstalled("net.i2p.android.donate")) {
                routerIntent.setClassName("net.i2p.android.donate", "net.i2p.android.router.service.RouterService")
                routerIntent
            } else if (helper.isAppInstalled("net.i2p.android.router")) {
                routerIntent.setClassName("net.i2p.android.router", "net.i2p.android.router.service.RouterService")
                routerIntent
            } else {
                null
            }
            if (serviceIntent != null) {
                serviceIntent.toString()
                try {
                    helper.bound = helper.context.bindService(serviceIntent, helper.connection, Context.BIND_AUTO_CREATE)
                    return
                } catch (e: SecurityException) {
                    helper.service = null
                    helper.bound = false
                    return
                }
            }
        }
    }

    /**
     * Unbinds only when bound, then always clears bound, the listener and the static bound flag,
     * and pauses the ad.
     */
    override fun onStop() {
        super.onStop()
        logger.log("BrowserActivity", "xxx onStop")
        val helper = proxyUtils.i2pHelper
        if (helper.bound) {
            helper.context.unbindService(helper.connection)
        }
        helper.bound = false
        helper.listener = null
        ProxyUtils.sI2PHelperBound = false
        refreshNativeAd(false)
    }

    /**
     * States 2, 4 and 7 launch update 2; state 6 launches updates 1 and 2; any other state is
     * ignored. A null coroutineScope launches nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskCountChange(event: TaskCountEvent) {
        val state = event.state
        if (state != 2 && state != 4) {
            if (state == 6) {
                coroutineScope?.launch(block = TaskCountUpdate(this, null, 1))
                coroutineScope?.launch(block = TaskCountUpdate(this, null, 2))
                return
            }
            if (state != 7) {
                return
            }
        }
        coroutineScope?.launch(block = TaskCountUpdate(this, null, 2))
    }

    /**
     * Regaining window focus reapplies the last mode passed to setFullscreen.
     */
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        logger.log("BrowserActivity", "onWindowFocusChanged")
        if (hasFocus) {
            setFullscreen(isFullscreen, isImmersiveMode)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setDefaultBrowserDialog(event: DefaultBrowserEvent) {
        // Continues only when this app is not the resolved default handler for web links.
        if (resolveDefaultBrowserPackage() == null || resolveDefaultBrowserPackage() != packageName) {
            // The day as a yyyyMMdd string; a stored value equal to it means the prompt already
            // showed that day.
            val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
            // The prompt is shown at most once a day
            if (userPreferences.defaultBrowserDialogDate != today) {
                userPreferences.defaultBrowserDialogDate = today
                CustomDialog.show(DefaultBrowserDialog(ActivityAction(this, 0)))
                    .setMaskColor(Color.parseColor("#80000000"))
                    .setOnBackPressedListener(DialogCallbacks(8))
                    .setOnBackgroundMaskClickListener(DialogCallbacks(9))
                    .setDialogLifecycleCallback(DefaultBrowserDialogCallback(this, 0))
            }
        }
    }

    /**
     * The same view twice is a no-op. Otherwise the view is detached from any old parent, the
     * previous tab view is removed, and the new one is added to the content frame and focused. A
     * drawer task follows after 200 ms.
     */
    override fun setTabView(view: View) {
        if (tabView == view) {
            return
        }
        logger.log("BrowserActivity", "Setting the tab view")
        ViewExtensions.removeFromParent(view)
        ViewExtensions.removeFromParent(tabView)
        (binding.contentFrame.frame as FrameLayout).addView(view)
        view.requestFocus()
        tabView = view
        mainHandler.postDelayed(BrowserRunnable(binding.drawerLayout, 2), 200L)
    }

    /**
     * Cancel then start restarts the timer from its full duration instead of running two
     * countdowns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startCountdown(event: CountdownEvent) {
        val timer = countDownTimerLazy
        (timer.value as CountDownTimer).cancel()
        (timer.value as CountDownTimer).start()
    }

    // The same members under the names the screen's helpers use.
    fun tabsManager(): TabsManager = tabsManager
    fun tabManager(): TabsManager = tabsManager
    fun binding(): MainViewBinding = binding
    fun searchEngineProvider(): SearchEngineProvider = searchEngineProvider
    val suggestionAdapter: SuggestionsAdapter? get() = suggestionsAdapter
    val voiceSearchButton: ImageView? get() = searchExtraButton
    val tabsContainer: ViewGroup? get() = tabsView
    val tabContainer: ViewGroup? get() = tabsView
    val homeFragment: DownloadingFragment? get() = downloadingFragment
    val bookmarkFragment: DownloadedFragment? get() = downloadedFragment
    /**
     * Each read of this getter builds a new Lazy, but every one reads the single extrasLazy, so
     * the animator is always the same object.
     */
    val animatorLazy: Lazy<android.animation.ObjectAnimator> get() = lazy { extrasLazy.value as android.animation.ObjectAnimator }
    @JvmField val lazyExtra: Lazy<Any> = extrasLazy
    var touchStartX: Float
        get() = downX
        set(value) { downX = value }
    var touchStartY: Float
        get() = downY
        set(value) { downY = value }
    var popupWindow: PopupWindow?
        get() = menuPopup
        set(value) { menuPopup = value }
    var secondaryPopupWindow: PopupWindow?
        get() = optionsPopup
        set(value) { optionsPopup = value }
    var searchQueryUrl: String?
        get() = searchEngineUrl
        set(value) { searchEngineUrl = value }
    /**
     * The setter casts, so assigning a non-null value that is not FindResults throws
     * ClassCastException.
     */
    var findHandle: Any?
        get() = findResults
        set(value) { findResults = value as FindResults? }
    /** The toolbar's address part, hidden on the home page until its search bar has moved up to it. */
    val toolbarStartView: View? get() = searchContainer
    val backPressDialogHelper: ExitDialog? get() = exitDialog
    /** The URL waiting to open (from the clipboard dialog). */
    var pendingUrl: String? = null
    var downloadSheet: Any? = null
    val drawerNavigator: BookmarksDrawerView? get() = bookmarksView
    fun leftDrawer(): View = tabDrawer
    fun rightDrawer(): View = bookmarkDrawer
    fun updateViewsVisibility(hasFocus: Boolean) = handleSearchFocus(hasFocus)
    fun updateUrlDisplay(url: String?, isLoading: Boolean) = updateUrl(url, isLoading)
    fun stopOrReloadPage() = refreshOrStop()
    fun openUrl(url: String) = searchText(url)
    fun cleanupAndExit(): Nothing = closeBrowser()
    fun openNewTab(type: NewTabType, url: String?) = handleNewTab(type, url.orEmpty())
    /**
     * Same pattern as animatorLazy: a new Lazy per read over the one shared timer.
     */
    val countDownTimer: Lazy<CountDownTimer> get() = lazy { countDownTimerLazy.value as CountDownTimer }
    fun easyWindow(): DownloadTipPopup = downloadTip
    fun panelBinding(): MainViewBinding = binding
    // Back on the main screen: the floating window follows the current page again
    fun resumeMain() = (this as MainActivity).refreshVideoList()
    /**
     * Created once, on first access, with this activity.
     */
    val webViewHolder: Lazy<WebViewHolder> = lazy { WebViewHolder(this) }

    /** A site tile of the home page: its site opens in the current tab. */
    override fun showSiteDetails(site: app.tasks.Site) {
        val tab = tabsManager.currentTab
        // With no current tab, the site opens in a new foreground tab instead.
        if (tab != null) {
            tab.loadUrl(site.url)
        } else {
            presenter.newTab(UrlInitializer(site.url), true)
        }
    }

    override fun showMessage(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    /** The sample downloads of a home guide clip, in the download sheet. */
    override fun showTaskDialog(tasks: ArrayList<TaskModel>) {
        // Hands the task list to BrowserCallback action 4.
        BrowserCallback(this, 4).invoke(tasks)
    }
    /** Opens the history screen. */
    fun showHistoryActivity() {
        startActivity(Intent(this, HistoryActivity::class.java))
    }

    /** Shows the home pager at [page] (0 downloading, 1 downloaded) with its tab button selected. */
    fun switchHomePage(page: Int) {
        binding.vp2Home.setCurrentItem(page, false)
        // Any page other than 0 selects the downloaded button.
        setSelectedTabButton(if (page == 0) binding.bottomBar.downloadingTab.id else binding.bottomBar.downloadedTab.id)
    }

    /** Shows the toolbar when the browser page comes back. */
    fun updateToolbarVisibility(show: Boolean) {
        // Only ever shows the toolbar; false leaves it as it is.
        if (show) {
            binding.toolbarLayout.root.visibility = View.VISIBLE
        }
    }

    /** The native ad banner is hidden while the download pages are shown. */
    fun updateSubscriptionBanner(show: Boolean) = setAdVisibility(show)

    /** The answer to a confirmation: the waiting URL opens. */
    fun onConfirmed() {
        // A null pendingUrl does nothing. The URL is cleared after one use, and searchText ignores
        // an empty one.
        pendingUrl?.let { searchText(it) }
        pendingUrl = null
    }

    /** The bookmark store, under the name the bookmark actions use. */
    val bookmarkManager: Any get() = bookmarkStore

    /** The launcher of activities whose result the screen handles (the subscription screen). */
    val fileChooserLauncher get() = activityResultLauncher

    /** The page is bookmarked already: the bookmark of [url] is removed. */
    fun handleExistingBookmark(title: String, url: String) {
        (bookmarkManager as bookmarkdb.BookmarkDatabase).deleteBookmark(Bookmark(url, title, 0, BookmarkFolder.ROOT))
            .subscribeOn(databaseScheduler)
            .observeOn(mainScheduler)
            .subscribe(io.reactivex.functions.Consumer { deleted -> if (deleted) handleBookmarksChange() })
    }
}
