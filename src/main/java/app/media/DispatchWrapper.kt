package app.media

import android.app.Activity

/**
 * What runs when a full-screen ad is done (closed, failed to show or not available). Kind 1: the target is the
 * OpenAdActivity, which is finished; any other kind: the target is a (Boolean) -> Unit, called with true.
 */
class DispatchWrapper(@JvmField val target: Any?, @JvmField val kind: Int) {
    fun runCallback() {
        when (kind) {
            1 -> (target as Activity).finish()
            else -> (target as (Boolean) -> Unit).invoke(true)
        }
    }
}
