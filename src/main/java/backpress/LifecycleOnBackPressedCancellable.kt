package backpress

import androidx.fragment.app.t0_2
import androidx.lifecycle.Lifecycle.Event as m_2
import androidx.lifecycle.Lifecycle as o
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer that adds a [t0_2] to an [OnBackPressedDispatcher]
 * when the [o] is started, cancels it when the [o] is stopped
 * and removes itself when the [o] is destroyed.
 */
class LifecycleOnBackPressedCancellable(
    val dispatcher: OnBackPressedDispatcher,
    val lifecycle: o,
    val callback: t0_2
) : LifecycleEventObserver, Cancellable {
    var cancellable: OnBackPressedCancellable? = null

    init {
        // Registers at construction, so the callback is added only once the lifecycle reaches
        // ON_START.
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: m_2) {
        if (event == m_2.ON_START) {
            dispatcher.callbacks.add(callback)
            val cancellable = OnBackPressedCancellable(dispatcher, callback)
            callback.b.add(cancellable)
            dispatcher.updateEnabledCallbacks()

            callback.c = SettingsActionFunction(dispatcher)
            this.cancellable = cancellable
        } else if (event == m_2.ON_STOP) {
            // Drops only the dispatcher registration; the observer stays attached, so the next
            // ON_START adds the callback again.
            cancellable?.cancel()
        } else if (event == m_2.ON_DESTROY) {
            cancel()
        }
    }

    /**
     * Clearing cancellable afterwards makes a repeated cancel remove nothing further.
     */
    override fun cancel() {
        lifecycle.removeObserver(this)
        callback.b.remove(this)
        cancellable?.cancel()
        cancellable = null
    }
}
