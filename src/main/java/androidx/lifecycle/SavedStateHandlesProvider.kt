/*
 * Merges the saved state of the SavedStateHandles held in a lazily created map into one Bundle for
 * the SavedStateRegistry, and on restore merges the registry's restored Bundle into savedState.
 * restoreState does its work once, until the next saveState clears restored. saveState starts from
 * savedState, so its entries survive unless a handle's own Bundle is stored under the same key.
 */
package androidx.lifecycle

import android.os.Bundle

import app.support.BundleUtils
import app.common.LazyFactory
import app.common.LazyValue
import androidx.savedstate.SavedStateRegistry.SavedStateProvider
import androidx.savedstate.SavedStateRegistry

public class SavedStateHandlesProvider(@JvmField val savedStateRegistry: SavedStateRegistry, viewModelStoreOwner: ViewModelStoreOwner) : SavedStateProvider {
    /**
     * Built by kind 0 of ViewBindingFactory. saveState casts its value and reads the handles from
     * its b map.
     */
    @JvmField
    val viewModelLazy: LazyValue = LazyFactory.create(
        ViewBindingFactory(viewModelStoreOwner, 0)
    )
    @JvmField
    var savedState: Bundle? = null
    @JvmField
    var restored = false

    override fun saveState(): Bundle {
        val map = emptyMap<String, Any?>()
        val createBundle = BundleUtils.bundleOf(*map.toList().toTypedArray())
        val current = this.savedState
        if (current != null) {
            createBundle.putAll(current)
        }
        // Each handle's non-empty state is nested under its key.
        for (entry in (viewModelLazy.get() as r0_2).b.entries) {
            val key = entry.key as String
            val createBundle2 = (entry.value as SavedStateHandle).savedStateProvider().saveState()
            if (!createBundle2.isEmpty) {
                createBundle.putBundle(key, createBundle2)
            }
        }
        // Clearing the flag lets the next restoreState call consume and merge the registry's state
        // again.
        this.restored = false
        return createBundle
    }

    fun restoreState() {
        if (!this.restored) {
            val providerKey = "androidx.lifecycle.internal.SavedStateHandlesProvider"
            val restoredBundle = savedStateRegistry.consumeRestoredStateForKey(providerKey)
            val map = emptyMap<String, Any?>()
            val createBundle = BundleUtils.bundleOf(*map.toList().toTypedArray())
            val current = this.savedState
            if (current != null) {
                createBundle.putAll(current)
            }
            // The restored entries are put last, so on a duplicate key they replace the entry
            // already taken from savedState.
            if (restoredBundle != null) {
                createBundle.putAll(restoredBundle)
            }
            this.savedState = createBundle
            this.restored = true
            this.viewModelLazy.get()
        }
    }
}
