package observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.LifecycleScope

/** Ends a view's coroutine scope when its lifecycle owner is destroyed (kind 4: ON_DESTROY). */
class ScopeLifecycleObserver(val scope: LifecycleScope, val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            scope.cancel(null)
        }
    }
}
