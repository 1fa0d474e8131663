package extensions

import android.view.View
import android.view.ViewGroup

/** View helpers. */
object ViewExtensions {
    /** Takes the view out of its parent, if it has one. */
    @JvmStatic
    fun removeFromParent(view: View?) {
        val parent = view?.parent as? ViewGroup ?: return
        parent.removeView(view)
    }
}
