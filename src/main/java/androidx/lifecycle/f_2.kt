package androidx.lifecycle

/**
 * Lifecycle observer holder under its obfuscated name. Kind 3: cancels a coroutine scope
 * ([target], an app.lifecycle.LifecycleScope) once its owner reaches [event], then stops observing.
 */
class f_2(@JvmField val kind: Int, @JvmField val event: Any?, @JvmField val target: Any?) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            else -> if (event == this.event) {
                (target as app.lifecycle.LifecycleScope).cancel(null)
                source.lifecycle.removeObserver(this)
            }
        }
    }
}
