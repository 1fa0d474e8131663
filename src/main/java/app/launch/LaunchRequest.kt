package app.launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/** An intent ready to start, with its start options ([kind] 15: a custom tab). */
class LaunchRequest(@JvmField val kind: Int, @JvmField val intent: Intent, @JvmField val startAnimationBundle: Bundle?) {
    /** Opens [url] with this request's intent. */
    fun launchUrl(context: Context, url: Uri) {
        intent.data = url
        context.startActivity(intent, startAnimationBundle)
    }
}
