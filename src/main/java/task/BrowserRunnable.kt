package task

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.browser.ui.BrowserActivity

/**
 * Posted work of the browser screen, by kind: 2 lays the drawers out again after the tab view
 * changed, 20 a long press on Back opens the tab drawer.
 */
class BrowserRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as DrawerLayout).requestLayout()
            20 -> {
                val activity = target as BrowserActivity
                activity.binding.drawerLayout.openDrawer(activity.tabDrawer as View)
            }
        }
    }
}
