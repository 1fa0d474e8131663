/*
 * Cancelling unlinks the callback from the dispatcher and from itself, then runs the callback's
 * stored function.
 */
package backpress

import androidx.fragment.app.t0_2

/**
 * [Cancellable] that removes a [t0_2] from an [OnBackPressedDispatcher].
 */
class OnBackPressedCancellable(
    val dispatcher: OnBackPressedDispatcher,
    val callback: t0_2
) : Cancellable {
    override fun cancel() {
        dispatcher.callbacks.remove(callback)
        if (dispatcher.currentCallback == callback) {
            dispatcher.currentCallback = null
        }
        callback.b.remove(this)
        (callback.c as Function0<*>?)?.invoke()
        // Clearing c means a repeated cancel finds nothing left to invoke.
        callback.c = null
    }
}
