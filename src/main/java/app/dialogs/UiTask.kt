/*
 * Runs as the completion action for database work. Every branch casts the UI controller to
 * BrowserActivity, which throws if it is another type. Variant 0 rebuilds the history page,
 * variant 1 refreshes the bookmark views, and any other value updates the current tab's state.
 */
package app.dialogs

import app.browser.ui.BrowserActionHandler
import app.browser.ui.BrowserActivity
import controller.UiController
import app.core2.UrlUtils
import reactive.extensions.SubscribeUtils
import io.reactivex.functions.Action

class UiTask(val uiController: UiController, val variant: Int) : Action {
    override fun run() {
        when (variant) {
            0 -> {
                val activity = uiController as BrowserActivity
                val page = activity.historyPageFactory.buildPage()
                    .subscribeOn(activity.databaseScheduler)
                    .observeOn(activity.mainScheduler)
                SubscribeUtils.subscribeBy(page, SubscribeUtils.onErrorStub, BrowserActionHandler(activity, 6)::invoke)
            }
            1 -> {
                val activity = uiController as BrowserActivity
                val currentTab = activity.tabsManager.currentTab
                // The bookmark page is reinitialised only when the current tab shows a bookmark
                // URL and has a WebView. The bookmarks view is told the URL of any current tab.
                if (currentTab != null && UrlUtils.isBookmarkUrl(currentTab.url())) {
                    val webView = currentTab.webView
                    if (webView != null) {
                        currentTab.bookmarkInitializer.initialize(webView, currentTab.requestHeaders)
                    }
                }
                if (currentTab != null) {
                    activity.bookmarksView?.handleUpdatedUrl(currentTab.url())
                }
            }
            else -> (uiController as BrowserActivity).updateCurrentTabState()
        }
    }
}
