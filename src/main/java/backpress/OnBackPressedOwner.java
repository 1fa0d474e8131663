/*
 * Lifecycle owner that also hands out the dispatcher for back-press callbacks.
 */
package backpress;

import androidx.lifecycle.LifecycleOwner;

public interface OnBackPressedOwner extends LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
