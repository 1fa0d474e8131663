package androidx.fragment.app

import backpress.Cancellable

/**
 * App copy of a back-press callback under its obfuscated name: [b] holds its registrations, [c]
 * the hook run when it is enabled or disabled (the dispatcher's updateEnabledCallbacks).
 */
abstract class t0_2(enabled: Boolean) {
    @JvmField
    val b = java.util.concurrent.CopyOnWriteArrayList<Cancellable>()

    @JvmField
    var c: Function0<*>? = null

    var isEnabled: Boolean = enabled
        set(value) {
            field = value
            c?.invoke()
        }

    abstract fun handleOnBackPressed()

    /** Drops every registration of this callback. */
    fun remove() {
        for (cancellable in b) cancellable.cancel()
    }
}
