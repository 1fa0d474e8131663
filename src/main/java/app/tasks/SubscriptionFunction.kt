/*
 * Handles SubscriptionActivity callbacks, with the behaviour picked by a mode fixed at
 * construction. Mode 0 passes a non-empty list to s_2 with code 4 on the UI thread. Mode 1 only
 * takes a Boolean. Any other mode takes a q_2 and runs Action with code 8 on the UI thread.
 */
package app.tasks

import actions.Action
import androidx.appcompat.app.s_2
import com.android.billingclient.api.q_2
import dv.ixvevan.strong.main.SubscriptionActivity

class SubscriptionFunction(private val activity: SubscriptionActivity, private val mode: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when(mode) {
            0 -> {
                val list = p1 as List<*>
                val handleList = SubscriptionActivity.handleList
                // An empty list posts nothing, so the screen is left as it is.
                if (list.isNotEmpty()) {
                    activity.runOnUiThread(s_2(4, activity, list))
                }
                return Unit
            }
            1 -> {
                (p1 as Boolean)

                val tag = activity.tag
                return Unit
            }
            else -> {
                val billingResult = (p1 as q_2)

                val defaultValue = SubscriptionActivity.handleList
                // runOnUiThread runs the action at once when already on the main thread, and
                // otherwise queues it.
                activity.runOnUiThread(Action(activity, 8))
                return Unit
            }
        }
    }
}
