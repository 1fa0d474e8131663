package app.drawer

import android.view.View

/** Acts on a drawer view: closes it when it is open (the drawer's dismiss action). */
interface ViewCheck {
    fun isDrawerOpen(view: View): Boolean
}
