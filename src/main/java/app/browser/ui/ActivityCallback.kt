package app.browser.ui

import android.widget.Toast
import com.vid_dl.lite.R

/** A result handed back to the browser screen; kind 2: a bookmark was added (true) and the lists follow. */
class ActivityCallback(val activity: BrowserActivity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (value as Boolean) {
            activity.handleBookmarksChange()
            Toast.makeText(activity, R.string.layout_bookmark_added, Toast.LENGTH_SHORT).show()
        }
        return Unit
    }
}
