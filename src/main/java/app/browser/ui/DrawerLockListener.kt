package app.browser.ui

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Manages drawer lock states when either side drawer opens/closes.
 *
 * When the bookmark drawer opens, the tab drawer is locked closed (and vice versa).
 * When the tab drawer closes, the bookmark drawer is unlocked (unless tab drawer disabled).
 */
class DrawerLockListener(
    val activity: BrowserActivity
) : DrawerLayout.SimpleDrawerListener() {

    fun c(drawerView: View) {}

    // lock mode 1 keeps the other drawer closed
    override fun onDrawerOpened(drawerView: View) {
        val bookmarkDrawer = activity.bookmarkDrawer
        val tabDrawer = activity.tabDrawer

        if (drawerView == bookmarkDrawer) {
            activity.binding.drawerLayout.setDrawerLockMode(
                1,
                tabDrawer
            )
        } else {
            activity.binding.drawerLayout.setDrawerLockMode(
                1,
                bookmarkDrawer
            )
        }
    }

    // lock mode 0 unlocks the other drawer
    override fun onDrawerClosed(drawerView: View) {
        val bookmarkDrawer = activity.bookmarkDrawer
        val tabDrawer = activity.tabDrawer

        if (drawerView == bookmarkDrawer) {
            activity.binding.drawerLayout.setDrawerLockMode(
                0,
                tabDrawer
            )
        } else if (activity.isTabDrawerEnabled) {
            activity.binding.drawerLayout.setDrawerLockMode(
                0,
                bookmarkDrawer
            )
        }
    }
}
