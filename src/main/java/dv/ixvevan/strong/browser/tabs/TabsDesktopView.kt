package dv.ixvevan.strong.browser.tabs

import android.content.Context
import android.view.View
import app.browser.ui.BrowserActivity

/** The tab list of a wide screen; it lists the tabs as the drawer does. */
class TabsDesktopView(context: Context) : TabsDrawerView(context) {
    companion object {
        /** The tab list's new-tab button: opens a home tab. */
        fun handleClick(view: TabsDesktopView, v: View) {
            (view.context as BrowserActivity).openHomeTab()
        }

        /** A long press on the new-tab button brings back the last closed tab. */
        @JvmStatic
        fun onButtonLongClicked(view: TabsDesktopView, v: View): Boolean {
            (view.context as BrowserActivity).recoverClosedTab()
            return true
        }
    }
}
