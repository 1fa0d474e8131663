package com.appsflyer.internal

import android.view.View
import android.widget.PopupMenu

/**
 * App Runnable that the obfuscator placed in AppsFlyer's package (not an AppsFlyer class).
 * Kind 11: the bookmark dialog's folder list as a popup menu under [anchor]; the chosen folder name
 * goes to [onPick].
 */
class b_2(val items: List<*>, val anchor: View, val onPick: (Any?) -> Any?, val kind: Int) : Runnable {
    override fun run() {
        val menu = PopupMenu(anchor.context, anchor)
        items.forEachIndexed { index, item -> menu.menu.add(0, index, index, item.toString()) }
        menu.setOnMenuItemClickListener { menuItem ->
            onPick(items[menuItem.itemId].toString())
            true
        }
        menu.show()
    }
}
