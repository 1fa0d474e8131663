/*
 * Exposes methods that page JavaScript can call after an instance is added to a WebView as a
 * JavaScript interface; the methods with bodies either return fixed values or pass a message
 * naming the method, plus any string argument, to f_2.l with the tag dlpTAG.
 */
package app.injector

import android.webkit.JavascriptInterface
import com.bumptech.glide.f_2

class MediaJsBridge {
    @JavascriptInterface
    fun clearClientClipboardContent() {

    }

    @JavascriptInterface
    fun dismissLoadingV1(): Boolean {
        return true
    }

    @JavascriptInterface
    fun loadUrlInBackgroundWebView(str: String) {
        f_2.l("ThMediaJs -> loadUrlInBackgroundWebView", "dlpTAG")
    }

    @JavascriptInterface
    fun loadUrlInBackgroundWebViewWithHeaders(str: String?, str2: String?) {
        f_2.l("ThMediaJs -> loadUrlInBackgroundWebViewWithHeaders", "dlpTAG")
    }

    @JavascriptInterface
    fun log(str: String?) {
        // A null str is interpolated as the text null.
        f_2.l("ThMediaJs -> log = $str", "dlpTAG")
    }

    @JavascriptInterface
    fun onError(str: String?) {
        f_2.l("ThMediaJs -> onError = $str", "dlpTAG")
    }

    @JavascriptInterface
    fun onEvent(str: String?, str2: String?) {

    }

    @JavascriptInterface
    fun onLoginDetected(str: String?) {

    }

    @JavascriptInterface
    fun onLoginSuccess() {

    }

    @JavascriptInterface
    fun onMediaDetected(str: String) {

    }

    @JavascriptInterface
    fun onSearchParentLink(str: String?) {

    }

    @JavascriptInterface
    fun requestUrlInClient(str: String?) {

    }

    @JavascriptInterface
    fun showLoadingV1() {

    }

    @JavascriptInterface
    fun startDetect(str: String?) {
        f_2.l("ThMediaJs -> startDetect = $str", "dlpTAG")
    }

    @JvmField
    var webViewType = 0

    @JavascriptInterface
    fun getClientClipboardContent(): String {
        return ""
    }

    @JavascriptInterface
    fun getWebViewType(): Int {
        return webViewType
    }

    @JavascriptInterface
    fun copyToClipBoard(text: String?) {

    }
}
