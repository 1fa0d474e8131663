package backpress

import androidx.fragment.app.t0_2

/**
 * App copy of the back-press dispatcher: holds the added callbacks in order; a back press goes to
 * the last enabled one ([currentCallback]), else to [fallbackOnBackPressed].
 */
class OnBackPressedDispatcher @JvmOverloads constructor(private val fallbackOnBackPressed: Runnable? = null) {
    @JvmField
    val callbacks = ArrayDeque<t0_2>()

    @JvmField
    var currentCallback: t0_2? = null

    @JvmField
    var hasEnabledCallbacks = false

    /** Recomputes whether any added callback is enabled. */
    fun updateEnabledCallbacks() {
        hasEnabledCallbacks = callbacks.any { it.isEnabled }
    }

    fun hasEnabledCallbacks(): Boolean = hasEnabledCallbacks

    fun onBackPressed() {
        val callback = callbacks.lastOrNull { it.isEnabled }
        currentCallback = null
        if (callback != null) {
            callback.handleOnBackPressed()
            return
        }
        fallbackOnBackPressed?.run()
    }
}
