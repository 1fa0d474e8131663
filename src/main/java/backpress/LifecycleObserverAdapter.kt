package backpress

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.savedstate.SavedStateAttacher

/**
 * Lifecycle observer holder; [kind] 2 lets a [SavedStateAttacher] save state between ON_START and
 * ON_STOP.
 */
class LifecycleObserverAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            else -> {
                val attacher = target as SavedStateAttacher
                if (event == Lifecycle.Event.ON_START) {
                    attacher.enabled = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    attacher.enabled = false
                }
            }
        }
    }
}
