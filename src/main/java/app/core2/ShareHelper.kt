/*
 * Builds a plain-text ACTION_SEND intent that carries the URL and, when one is given, the title as
 * its subject, then starts the intent wrapped in a system chooser.
 */
package app.core2

import android.app.Activity
import android.content.Intent

/** Shares a page through the system share sheet. */
class ShareHelper(val activity: Activity) {
    fun share(url: String?, title: String?) {
        // A null or empty URL returns before any intent is built, so no chooser appears.
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        if (!title.isNullOrEmpty()) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title)
        }
        intent.putExtra(Intent.EXTRA_TEXT, url)
        // A null title gives the chooser the URL as its title.
        activity.startActivity(Intent.createChooser(intent, title ?: url))
    }
}
