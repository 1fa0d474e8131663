package common

import android.app.Activity

/** The user declined to rate (kind 4): nothing more is asked. */
class RateNegativeCallback(val kind: Int) : (Activity) -> Unit {
    override fun invoke(activity: Activity) = Unit
}
