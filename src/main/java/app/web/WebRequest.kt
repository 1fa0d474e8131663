package app.web

import android.app.Activity
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.tasks.DialogClickListener
import initializer.TabInitializer

/**
 * Opens a local file's URL in a new tab only once the user agrees: the dialog's positive button loads the URL
 * (DialogClickListener, the request's kind), cancelling shows the fallback page instead.
 */
class WebRequest(val url: String, val activity: Activity, val fallback: TabInitializer) : TabInitializer {
    override fun initialize(webView: WebView, headers: Map<String, String>) {
        AlertDialog.Builder(activity)
            .setMessage(url)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, DialogClickListener(this, webView, headers, 3))
            .setNegativeButton(android.R.string.cancel) { _, _ -> fallback.initialize(webView, headers) }
            .show()
    }
}
