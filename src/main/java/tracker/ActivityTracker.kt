package tracker

import android.app.Activity
import java.util.Stack

/** The app's activities, in the order they were created (kept by AppOpenManager). */
object ActivityTracker {
    @JvmField
    var activities: Stack<Activity>? = null
}
