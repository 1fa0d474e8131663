/*
 * Hooks a VideoSniffer into a WebView. Its JS interfaces are added at construction, and each page
 * start clears the sniffer's media count. Each finished page other than about:blank schedules
 * script injection.
 */
package app.browser.ui

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import app.injector.VideoSniffer
import dv.ixvevan.strong.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class InjectingWebViewClient(
    val activity: MainActivity,
    val webView: WebView,
) : WebViewClient() {

  val injector: VideoSniffer? = VideoSniffer(activity)

  init {
    injector?.addJsInterfaces(webView)
  }

  @Suppress("UNCHECKED_CAST")
  override fun onPageFinished(view: WebView, url: String) {
    super.onPageFinished(view, url)
    if ("about:blank" != url) {
      // The coroutine is tied to the activity's lifecycle, so a pending injection is cancelled if
      // the activity is destroyed during the one-second delay.
      activity.lifecycleScope.launch(
          block = SuspendTask(url, this@InjectingWebViewClient, webView, 0) as suspend CoroutineScope.() -> Unit)
    }
  }

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    super.onPageStarted(view, url, favicon)
    if (injector != null) {
      injector.state.mediaFound = 0
    }
  }
}
