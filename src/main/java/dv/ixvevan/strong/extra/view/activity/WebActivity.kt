/*
 * Builds the screen from the view binding, enables JavaScript and routes chrome events to
 * WebChromeHandler. Page events go to an inline WebViewClient, then the intent's URL is loaded,
 * and start() is what fills both extras. The back key and the destroy step both use the WebView
 * held by binding, so binding must be set in onCreate before either runs.
 */
package dv.ixvevan.strong.extra.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.player.WebChromeHandler
import bindings.WebActivityBinding

/** Shows one web page (privacy policy, terms) under a title bar with a back arrow and a loading bar. */
class WebActivity : AppCompatActivity() {

    lateinit var binding: WebActivityBinding

    /** Set when the page failed to load; a reload clears it. */
    @JvmField
    var loadFailed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { finish() }
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeHandler(this)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // A null request or a main-frame request marks the page as failed. Errors for
                // sub-resources such as images or scripts leave the flag as it was.
                if (request == null || request.isForMainFrame) loadFailed = true
            }
        }
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    override fun onBackPressed() {
        // Back first walks the WebView's own history and closes the screen only when there is no
        // earlier page.
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        @JvmField
        val TAG: String = WebActivity::class.java.simpleName

        const val EXTRA_TITLE = "title"
        const val EXTRA_URL = "url"

        /** Opens [url] titled [title]. */
        @JvmStatic
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            // A non-Activity context, such as the application, needs the new-task flag, or
            // startActivity throws.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
