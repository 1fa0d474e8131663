package backpress

import androidx.fragment.app.t0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer that adds a [t0_2] to an [OnBackPressedDispatcher]
 * when the [Lifecycle] is started, cancels it when the [Lifecycle] is stopped
 * and removes itself when the [Lifecycle] is destroyed.
 */
class LifecycleOnBackPressedCancellable(
    val dispatcher: OnBackPressedDispatcher,
    val lifecycle: Lifecycle,
    val callback: t0_2
) : LifecycleEventObserver, Cancellable {
    var cancellable: OnBackPressedCancellable? = null

    init {
        // Registers at construction, so the callback is added only once the lifecycle reaches
        // ON_START.
        lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            dispatcher.callbacks.add(callback)
            val cancellable = OnBackPressedCancellable(dispatcher, callback)
            callback.b.add(cancellable)
            dispatcher.updateEnabledCallbacks()

            callback.c = SettingsActionFunction(dispatcher)
            this.cancellable = cancellable
        } else if (event == Lifecycle.Event.ON_STOP) {
            // Drops only the dispatcher registration; the observer stays attached, so the next
            // ON_START adds the callback again.
            cancellable?.cancel()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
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
