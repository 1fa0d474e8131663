/*
 * Clears any proxy override on the WebViews when the installed WebView supports proxy overrides,
 * and does nothing otherwise.
 */
package extensions

import android.content.Context
import androidx.webkit.ProxyController
import androidx.webkit.WebViewFeature

/** Takes the proxy off the WebViews. */
object ProxyReset {
    @JvmStatic
    fun resetProxy(context: Context, appClassName: String) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
            // The empty listener runs on the main executor once the override is cleared.
            ProxyController.getInstance().clearProxyOverride(context.mainExecutor) {}
        }
    }
}
