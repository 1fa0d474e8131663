package common

import android.app.Activity
import app.files.AppUtils

/** The user will rate the app (kind 5): opens its store page. */
class RatePositiveCallback(val kind: Int) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        AppUtils.openStoreListing(activity)
    }
}
