/*
 * Keeps saved-state bookkeeping for a SavedStateRegistryOwner (an enabled flag, restored state, a
 * PropertySupplier and a provider map) and does a single attach that ends by registering a
 * LifecycleObserverAdapter built from this object.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.p0_2
import androidx.savedstate.SavedStateRegistryOwner
import backpress.LifecycleObserverAdapter
import ixvevan.strong.extra.PropertySupplier
import java.util.LinkedHashMap

class SavedStateAttacher(
    val owner: SavedStateRegistryOwner,
    val onAttach: p0_2
) {

    var enabled = true
    var restored = false
    var restoredState: Bundle? = null
    val components = PropertySupplier(4)
    val providers = LinkedHashMap<Any?, Any?>()
    var attached = false

    /**
     * Runs [onAttach] and registers an observer on the owner's lifecycle.
     *
     * Allowed only once, while the owner's lifecycle is still in the
     * [INITIALIZED][Lifecycle.State.INITIALIZED] state; throws [IllegalStateException]
     * otherwise.
     */
    fun attach() {
        val lifecycle = owner

        // The cast throws ClassCastException if the owner's lifecycle is not a LifecycleRegistry.
        if ((lifecycle.lifecycle as LifecycleRegistry).currentState !== Lifecycle.State.INITIALIZED) {
            throw IllegalStateException(
                "Restarter must be created only during " +
                        "owner's initialization stage"
            )
        }
        if (attached) {
            throw IllegalStateException("SavedStateRegistry was already attached.")
        }

        onAttach.invoke()

        lifecycle.lifecycle.addObserver(LifecycleObserverAdapter(this, 2))
        // attached is set only after onAttach and the observer registration return, so a throw
        // from either leaves attach callable again.
        attached = true
    }
}
