package tab

import settings.SettingsStore
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.browser.ui.BrowserActivity
import dv.ixvevan.strong.main.HomePageView
import initializer.HomePageInitializer
import initializer.TabInitializer
import initializer.UrlInitializer
import logging.Logger

/**
 * One browser tab: a WebView and the home page view over it, in one frame that the screen shows
 * while the tab is current. The blank page ("about:blank") is the home page: the home view is shown
 * in front of the WebView.
 */
class BrowserTab(
    val activity: Activity,
    tabInitializer: TabInitializer,
    val isIncognito: Boolean,
    val homeInitializer: TabInitializer,
    val bookmarkInitializer: TabInitializer,
    val logger: Logger
) {
    /** The page title and favicon. */
    class TitleInfo {
        var title: String = ""
        var favicon: Bitmap? = null
    }

    /** The security state of the page. */
    class TabState {
        var sslState: app.webclient.SslState = app.webclient.SslStateNone
    }

    val tabState = TabState()
    val requestHeaders: Map<String, String> = HashMap()
    val titleInfo = TitleInfo()

    /** The frame that holds the WebView and the home page view. */
    val tabView: FrameLayout = FrameLayout(activity)
    var webView: WebView? = WebView(activity)
    var homePageView: HomePageView? = HomePageView(activity)

    /** Whether this tab is the one shown. */
    var isForeground: Boolean = false
    private var lastUrl: String = ""

    init {
        val web = webView!!
        web.id = View.generateViewId()
        web.isFocusableInTouchMode = true
        web.isFocusable = true
        web.isSaveEnabled = true
        web.webViewClient = TabWebViewClient()
        web.webChromeClient = TabChromeClient()
        initializePreferences()
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        tabView.addView(web, params)
        tabView.addView(homePageView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        web.setBackgroundColor(Color.TRANSPARENT)
        homePageView?.onSiteClickedListener = activity as? home.HomeSiteClickedListener
        if (tabInitializer is UrlInitializer && tabInitializer.url != null) {
            lastUrl = tabInitializer.url
        } else if (tabInitializer is HomePageInitializer) {
            lastUrl = HomePageInitializer.HOME_URL
        }
        tabInitializer.initialize(web, requestHeaders)
    }

    /** The URL of the page (the one being loaded while it loads). */
    val url: String
        get() = webView?.url?.takeIf { it.isNotEmpty() } ?: lastUrl

    fun url(): String = url

    fun title(): String = titleInfo.title.ifEmpty { webView?.title ?: "" }

    fun loadUrl(url: String) {
        lastUrl = url
        webView?.loadUrl(url, requestHeaders)
    }

    fun reload() {
        webView?.reload()
    }

    fun refresh() = reload()

    fun stopLoading() {
        webView?.stopLoading()
    }

    fun requestFocus() {
        val web = webView
        if (web != null && !web.hasFocus()) {
            web.requestFocus()
        }
    }

    fun isShown(): Boolean = webView?.isShown == true

    fun onEnterPressed() = Unit

    fun resumeTimers() {
        logger.log(TAG, "Resuming JS timers")
        webView?.resumeTimers()
    }

    fun pauseTimers() {
        logger.log(TAG, "Pausing JS timers")
        webView?.pauseTimers()
    }

    fun onResume() {
        webView?.onResume()
        homePageView?.onResume()
    }

    fun onPause() {
        webView?.onPause()
        homePageView?.onPause()
    }

    /** Applies the WebView settings the browser needs. */
    fun initializePreferences() {
        val settings = webView?.settings ?: return
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.mediaPlaybackRequiresUserGesture = true
        // The text size step of the display page (0 largest .. 5 smallest), at the scale of its sample text
        // (TextSizeSeekListener: 30sp .. 10sp, 18sp for the default step 3 = 100%).
        settings.textZoom = (10 + 4 * (5 - SettingsStore(activity).textSize)) * 100 / 18
    }

    /** The state to restore this tab from (a closed tab or the saved tabs). */
    fun saveState(): Bundle {
        val bundle = Bundle()
        webView?.saveState(bundle)
        bundle.putString(UrlInitializer.KEY_URL, url)
        return bundle
    }

    fun destroy() {
        homePageView?.onDestroy()
        val web = webView ?: return
        (web.parent as? ViewGroup)?.removeView(web)
        web.stopLoading()
        web.onPause()
        web.clearHistory()
        web.removeAllViews()
        web.destroy()
        webView = null
    }

    private fun browser(): BrowserActivity? = activity as? BrowserActivity

    private inner class TabWebViewClient : WebViewClient() {
        /** A main-screen tab's page goes through the sniffer's client too: it registers the page script's bridges and
         *  injects the script when the page finishes (app/browser/ui/InjectingWebViewClient). */
        val sniffer = (activity as? dv.ixvevan.strong.main.MainActivity)?.let { app.browser.ui.InjectingWebViewClient(it, webView!!) }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val scheme = request.url.scheme ?: return false
            return !(scheme == "http" || scheme == "https" || scheme == "about" || scheme == "file" || scheme == "data" || scheme == "javascript")
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            sniffer?.onPageStarted(view, url, favicon)
            lastUrl = url
            tabState.sslState = if (url.startsWith("https://")) app.webclient.SslStateValid else app.webclient.SslStateNone
            titleInfo.favicon = favicon
            if (isForeground) {
                browser()?.onTabSelected(this@BrowserTab)
                browser()?.updateUrl(url, true)
            }
        }

        override fun onReceivedSslError(view: WebView, handler: android.webkit.SslErrorHandler, error: android.net.http.SslError) {
            tabState.sslState = app.webclient.SslStateError(error)
            handler.cancel()
        }

        override fun onPageFinished(view: WebView, url: String) {
            sniffer?.onPageFinished(view, url)
            view.title?.let { titleInfo.title = it }
            // A finished page of a normal tab is recorded in the history store (the history screen lists it).
            val browser = browser()
            if (!isIncognito && browser != null && !app.core2.UrlUtils.isInternalUrl(url)) {
                browser.historyDatabase.visitHistoryEntry(url, title()).subscribeOn(browser.databaseScheduler).subscribe()
            }
            if (isForeground) {
                browser()?.updateUrl(url, false)
            }
        }
    }

    private inner class TabChromeClient : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String?) {
            titleInfo.title = title ?: ""
        }

        override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
            titleInfo.favicon = icon
        }

        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            browser()?.showCustomView(view, activity.requestedOrientation, callback)
        }

        override fun onHideCustomView() {
            browser()?.hideCustomView()
        }
    }

    companion object {
        const val TAG = "LightningView"
    }
}
