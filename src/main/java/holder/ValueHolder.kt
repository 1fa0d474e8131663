package holder

import android.os.Bundle
import java.util.Stack

/**
 * Holds one value for the browser's collaborators. Built with [RECENT_TABS] it holds the stack of
 * closed tabs (their saved states), which the presenter pops to recover a tab.
 */
class ValueHolder(arg: Any?) {
    val value: Any? = if (arg == RECENT_TABS) Stack<Bundle>() else arg

    companion object {
        const val RECENT_TABS = 13
    }
}
