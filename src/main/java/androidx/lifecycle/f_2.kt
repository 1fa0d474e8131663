package androidx.lifecycle

import app.lifecycle.LifecycleScope

/**
 * App's lifecycle observer under its obfuscated name ([kind] 3: a LifecycleScope's end): when the owner reaches
 * [endEvent], the scope is cancelled.
 */
class f_2(private val kind: Int, private val endEvent: Lifecycle.Event, private val target: Any) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == endEvent) (target as LifecycleScope).cancel(null)
    }
}
