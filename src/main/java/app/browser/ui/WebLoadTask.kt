/*
 * Opens a URL for BrowserActivity. Kind 0 loads typed input into the current tab, and every other
 * kind passes the URL to LinkOpener with a null second argument.
 */
package app.browser.ui

import app.core2.LinkOpener
import app.core2.UrlUtils
import app.suggest.TabsManager
import helpers.FileUtils

class WebLoadTask(
    val activity: BrowserActivity,
    val url: String,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val c = activity
                val currentTab = c.tabsManager.currentTab
                val formatter: String = FileUtils.resolveFormat(c.searchEngineUrl, "%s")
                // With no current tab nothing happens. Otherwise the page in progress is stopped,
                // the trimmed input and the search-engine formatter go to smartUrl, and the result
                // is loaded into the presenter's current tab.
                if (currentTab != null) {
                    val webView = currentTab.webView
                    if (webView != null) webView.stopLoading()
                    val filteredUrl = UrlUtils.smartUrl(url.trim(), formatter)
                    val tab = (c.presenter.tabsModel as TabsManager).currentTab
                    if (tab != null) tab.loadUrl(filteredUrl)
                }
            }
            1 -> LinkOpener(activity).open(url, null)
            2 -> LinkOpener(activity).open(url, null)
            else -> LinkOpener(activity).open(url, null)
        }
    }
}
