/*
 * Routes browser UI callbacks through one function object. The integer kind, fixed at
 * construction, decides what the single argument means and what happens: find-in-page,
 * confirmation, opening a URL, the download sheet, switching search engine, refreshing the tab,
 * menu actions or reload. Any other kind turns a DialogItem into its text. Most branches cast the
 * argument, so passing the wrong type for a kind throws ClassCastException. onActionSelected
 * serves the link action dialog on its own and acts on the current tab's URL.
 */
package app.browser.ui

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.TextView
import find.FindResults
import settings.setSearchEngine
import app.browser.ui.ActivityTask as ItemListener
import app.files.AppUtils
import app.dialogs.BrowserAction
import dialog.NewTabType
import app.dialogs.DialogItem
import app.dialogs.DownloadSheetDialog
import app.search.SearchEngine
import search.SearchEngineProvider
import app.tasks.DispatchFunction
import app.config.ResourceStrings
import app.ads.InterstitialManager
import app.core2.ShareHelper
import app.core2.UrlUtils
import app.suggest.TabsManager
import com.vid_dl.lite.R
import dv.ixvevan.strong.browser.activity.HistoryActivity
import dv.ixvevan.strong.main.compat.SettingsActivityCompat

/**
 * invoke returns Unit for kinds 0 to 9 and a String for any other kind, so the Any? result type
 * covers both.
 */
class BrowserActionHandler(
    private val owner: BrowserActivity,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(bookmark: Any?): Any {
        return when (kind) {
            0 -> {
                // Kind 0 only checks that the argument is an Int and throws if it is not.
                bookmark as Int
                Unit
            }
            1 -> {
                bookmark as String
                // An empty query returns at once, leaving the find state and views untouched.
                if (bookmark.isNotEmpty()) {
                    val activity = owner
                    val presenter = activity.presenter
                    val tab = (presenter.tabsView as TabsManager).currentTab
                    // findHandle becomes a FindResults for the current tab even when that tab has
                    // no WebView, in which case no search starts; with no current tab it is
                    // cleared to null.
                    activity.findHandle = if (tab != null) {
                        val webView: WebView? = tab.webView
                        if (webView != null) {
                            // The search runs asynchronously, and match counts arrive through the
                            // WebView's find listener, not here.
                            webView.findAllAsync(bookmark)
                        }
                        FindResults(tab)
                    } else {
                        null
                    }

                    val matchText: TextView = activity.findViewById(R.id.vr)
                    matchText.text = activity.getResources().getString(R.string.rf, bookmark)

                    val btnDown: ImageButton = activity.findViewById(R.id.ff)
                    // btnDown, btnUp and btnClose all send clicks to the activity itself, which
                    // receives them and can tell them apart by view id.
                    btnDown.setOnClickListener(activity)

                    val btnUp: ImageButton = activity.findViewById(R.id.fe)
                    btnUp.setOnClickListener(activity)

                    val btnClose: ImageButton = activity.findViewById(R.id.fg)
                    btnClose.setOnClickListener(activity)
                    activity.findViewById<View>(R.id.find_bar).visibility = View.VISIBLE
                }
                return Unit
            }
            2 -> {
                if (bookmark as Boolean) {
                    owner.onConfirmed()
                }
                Unit
            }
            3 -> {
                val view = bookmark as String
                val activity = owner
                // pendingUrl is set before any drawer handling, so it already holds the URL while
                // navigateBack runs.
                activity.pendingUrl = view
                // If either drawer is open, all drawers close and the drawer navigator, when
                // present, steps back before the URL loads.
                if (activity.binding().drawerLayout.isDrawerOpen(activity.leftDrawer()) || activity.binding().drawerLayout.isDrawerOpen(activity.rightDrawer())) {
                    activity.binding().drawerLayout.closeDrawers()
                    val navigator = activity.drawerNavigator
                    if (navigator != null) {
                        navigator.navigateBack()
                    }
                }
                activity.openUrl(view)
                Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val list = bookmark as List<dv.ixvevan.strong.sniffer.TaskModel>
                val activity = owner
                val decorView = activity.window.decorView
                val dispatch = DispatchFunction(6)
                // The sheet is attached to the window's decor view, with DispatchFunction kind 6
                // as its callback, and is kept on the activity so it can be reached after show.
                val sheetDialog = DownloadSheetDialog(activity, decorView, list, true, dispatch)
                activity.downloadSheet = sheetDialog
                sheetDialog.show()
                Unit
            }
            5 -> {
                bookmark as SearchEngine
                val activity = owner
                activity.searchEngineProvider()
                // The engine is saved by its position in SearchEngineProvider, then its query URL,
                // name and icon are applied; Glide loads the icon asynchronously.
                activity.preferences().setSearchEngine(SearchEngineProvider.indexOf(bookmark))
                activity.searchQueryUrl = bookmark.queryUrl
                activity.binding().searchEngineName.text = activity.getText(bookmark.nameRes)
                com.bumptech.glide.Glide.with(activity).load(bookmark.icon).into(activity.binding().searchEngineIcon)
                Unit
            }
            6 -> {
                val tab = owner.tabsManager().currentTab
                tab?.refresh()
                Unit
            }
            7 -> {
                val intValue = bookmark as Int
                val activity = owner
                // Menu codes: 1 shows an interstitial with ActivityTask kind 2 as listener, 2
                // opens history, 3 settings, 4 bookmarks the page, 5 shares it; other values do
                // nothing.
                if (intValue == 1) {
                    val clickListener = ItemListener(activity, 2)
                    InterstitialManager.show(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", clickListener)
                } else if (intValue == 2) {
                    activity.startActivity(Intent(activity, HistoryActivity::class.java))
                } else if (intValue == 3) {
                    AppUtils.track(ResourceStrings.SETTINGS_CLICK)
                    activity.startActivity(Intent(activity, SettingsActivityCompat::class.java))
                } else if (intValue == 4) {
                    val tab = activity.tabsManager().currentTab
                    val s = tab?.url()
                    // Tabs without a URL and internal URLs are not bookmarked, and the tracking
                    // event fires only when a bookmark is added.
                    if (s != null && !UrlUtils.isInternalUrl(s)) {
                        AppUtils.track(ResourceStrings.BOOKMARK_CLICK)
                        activity.addBookmark(tab!!.title(), s)
                    }
                } else if (intValue == 5) {
                    val u = activity.tabsManager().currentTab
                    val c = u?.url()
                    // Unlike bookmarking, sharing is tracked and attempted even with no current
                    // tab, so ShareHelper can get a null URL and title.
                    AppUtils.track(ResourceStrings.SHARE_CLICK)
                    val job = ShareHelper(activity)
                    job.share(c, u?.title())
                }
                Unit
            }
            8 -> {
                // Reloads only for true.
                if (bookmark as Boolean) {
                    AppUtils.reload(owner)
                }
                Unit
            }
            9 -> {
                if (bookmark as Boolean) {
                    AppUtils.reload(owner)
                }
                Unit
            }
            else -> {
                // Any kind outside 0 to 9, negative ones included, resolves the item's string
                // resource and returns the text.
                val item = bookmark as DialogItem
                val string = owner.getString(item.textRes)
                string
            }
        }
    }

    /**
     * An entry of the link action dialog, on the current tab's URL: copy it, open it in a new tab (foreground or
     * background) or share it. The dialog closes first.
     */
    fun onActionSelected(dialog: com.kongzue.dialogx.dialogs.CustomDialog, action: BrowserAction) {
        dialog.dismiss()
        // With no current tab the dialog still closes, but no action runs.
        val tab = owner.tabsManager().currentTab ?: return
        val url = tab.url()
        when (action) {
            BrowserAction.COPY_LINK -> {
                val clipboard = owner.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText("label", url))
            }
            BrowserAction.OPEN_NEW_TAB -> owner.handleNewTab(NewTabType.FOREGROUND, url)
            BrowserAction.OPEN_BACKGROUND -> owner.handleNewTab(NewTabType.BACKGROUND, url)
            // Both share actions behave the same, sharing the URL together with the tab title.
            BrowserAction.SHARE_LINK, BrowserAction.SHARE_URL -> ShareHelper(owner).share(url, tab.title())
        }
    }
}
