/*
 * Runs as an RxJava completion callback, with its code fixed at construction. Code 0 logs
 * CLEAR_HISTORY and passes the history repository and database scheduler to c_2.c, code 1 shows
 * R.string.m1, and any other code shows R.string.m0.
 */
package app.settings.listeners

import app.files.AppUtils as Analytics
import com.vid_dl.lite.R
import dv.ixvevan.strong.main.compat.SettingsActivityCompat
import io.reactivex.functions.Action
import app.config.AnalyticsEvents as EventNames
import utils.ToastHelper

class SettingsTask(
    private val activity: SettingsActivityCompat,
    private val action: Int
) : Action {

    override fun run() {
        val activity = activity
        when (action) {
            0 -> {
                Analytics.logEvent(EventNames.CLEAR_HISTORY)
                com.bumptech.glide.c_2.c(activity, activity.historyRepository, activity.databaseScheduler)
            }

            1 -> ToastHelper.show(activity, R.string.m1)

            else -> ToastHelper.show(activity, R.string.m0)
        }
    }
}
