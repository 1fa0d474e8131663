package initializer

import android.os.Bundle
import android.webkit.WebView

/** Fills a new tab's WebView: loads a page, restores a saved state, or does nothing. */
interface TabInitializer {
    fun initialize(webView: WebView, headers: Map<String, String>)
}

/** The home page: the tab shows the home view over a blank page. */
open class HomePageInitializer : TabInitializer {
    override fun initialize(webView: WebView, headers: Map<String, String>) {
        webView.loadUrl(HOME_URL, headers)
    }

    companion object {
        const val HOME_URL = "about:blank"
    }
}

/** Leaves the WebView as it is. */
class NoOpInitializer : TabInitializer {
    override fun initialize(webView: WebView, headers: Map<String, String>) = Unit
}

/** Loads a URL, or restores a WebView state saved in a bundle (a closed or saved tab). */
class UrlInitializer private constructor(val url: String?, val state: Bundle?) : TabInitializer {
    constructor(url: String) : this(url, null)
    constructor(state: Bundle) : this(null, state)

    override fun initialize(webView: WebView, headers: Map<String, String>) {
        if (state != null) {
            val savedUrl = state.getString(KEY_URL)
            if (webView.restoreState(state) == null && savedUrl != null) {
                webView.loadUrl(savedUrl, headers)
            }
        } else if (url != null) {
            webView.loadUrl(url, headers)
        }
    }

    companion object {
        /** The URL of a saved tab, kept next to the WebView state. */
        const val KEY_URL = "URL_KEY"
    }
}
