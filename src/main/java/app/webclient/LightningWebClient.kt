package app.webclient

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The page client of the browser tabs, as far as the media resolvers use it: the page URL, the last ESPN media-info
 * URL the page requested, and the playlist URL and description JSON worked out from it.
 */
open class LightningWebClient : WebViewClient() {
    var currentUrl: String = ""
    var lastEspnUrl: String = ""
    var espnPlaylistUrl: String? = null
    var espnMediaJson: String? = null

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        currentUrl = url
    }
}
