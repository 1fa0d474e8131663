package app.browser.ui

import android.net.Uri
import android.webkit.ValueCallback

/**
 * The main screen's web page side: the file chooser callback that a page waits on (the activity's
 * filePathCallback) and loading a URL into the current tab.
 */
class WebViewHolder(val activity: BrowserActivity) {
    var filePickerResult: ValueCallback<Array<Uri>?>?
        get() = activity.filePathCallback
        set(value) {
            activity.filePathCallback = value
        }

    fun loadUrl(url: String) {
        activity.tabsManager.currentTab?.loadUrl(url)
    }
}
