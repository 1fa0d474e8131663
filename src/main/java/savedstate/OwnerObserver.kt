/*
 * Runs once, on the owner's first lifecycle event: it detaches itself, takes the saved bundle
 * under the restarter key, then loads each class named there, builds it with its no-argument
 * constructor and calls onRecreated with the owner. With no saved bundle it does nothing.
 */
package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner

/**
 * App copy of the saved-state recreator: on ON_CREATE it builds each class that the registry
 * listed under "androidx.savedstate.Restarter" and tells it that its owner was recreated.
 */
class OwnerObserver(private val owner: SavedStateRegistryOwner) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_CREATE) {
            throw AssertionError("Next event must be ON_CREATE")
        }
        // Removed before the work, so a later event never repeats it, even if a constructor below
        // throws.
        source.lifecycle.removeObserver(this)
        val bundle: Bundle = owner.savedStateRegistry.consumeRestoredStateForKey(COMPONENT_KEY) ?: return
        val classes = bundle.getStringArrayList(CLASSES_KEY)
            ?: throw IllegalStateException("Bundle with restored state for the component \"$COMPONENT_KEY\" must contain list of strings by the key \"$CLASSES_KEY\"")
        for (className in classes) {
            // Passing false defers static initialization until an instance is built; asSubclass
            // throws ClassCastException for a class that is not AutoRecreated.
            val clazz = Class.forName(className, false, OwnerObserver::class.java.classLoader)
                .asSubclass(SavedStateRegistry.AutoRecreated::class.java)
            val constructor = clazz.getDeclaredConstructor()
            // Lets a private constructor be called.
            constructor.isAccessible = true
            constructor.newInstance().onRecreated(owner)
        }
    }

    companion object {
        const val CLASSES_KEY = "classes_to_restore"
        const val COMPONENT_KEY = "androidx.savedstate.Restarter"
    }
}
