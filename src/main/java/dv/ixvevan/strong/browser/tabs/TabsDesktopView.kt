package dv.ixvevan.strong.browser.tabs

import android.content.Context

/** The tab list of a wide screen; it lists the tabs as the drawer does. */
class TabsDesktopView(context: Context) : TabsDrawerView(context)
