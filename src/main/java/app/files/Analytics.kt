package app.files

import android.os.Bundle
import com.bumptech.glide.c_2
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics events (the same logging as AppUtils.logEvent/logEventWithParams, usable without AppUtils'
 * screen helpers): the reminder job, the dialogs and the download-guide demo log through it.
 */
object Analytics {
    @JvmStatic
    @JvmOverloads
    fun logEvent(event: String, params: Bundle? = null) =
        FirebaseAnalytics.getInstance(c_2.k()).logEvent(event, params)

    /** [logEvent] with its parameters. */
    @JvmStatic
    fun logEventWithParams(event: String, params: Bundle) = logEvent(event, params)
}
