package app.core2

import app.browser.ui.BrowserActivity
import initializer.UrlInitializer

/** Opens a link in the browser: in the current tab, or a new tab when there is none. */
class LinkOpener(val activity: BrowserActivity) {
    fun open(url: String, headers: Map<String, String>?) {
        val tab = activity.tabsManager.currentTab
        if (tab != null) {
            tab.loadUrl(url)
        } else {
            activity.presenter.newTab(UrlInitializer(url), true)
        }
    }
}
