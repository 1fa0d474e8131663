/*
 * Runs an optional callback when the drawer closes, then removes this listener from the host's
 * drawer layout, so it fires at most once.
 */
package app.browser.ui

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

class DrawerCloseListener(val onClosed: (() -> Any?)?, val host: BrowserActivity) : DrawerLayout.SimpleDrawerListener() {
    override fun onDrawerClosed(drawerView: View) {
        onClosed?.invoke()
        host.binding.drawerLayout.removeDrawerListener(this)
    }

    override fun onDrawerOpened(drawerView: View) {}

    fun c(drawerView: View) {}
}
