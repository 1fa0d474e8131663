package app.browser.ui

import android.view.View
import androidx.drawerlayout.widget.d_2

class DrawerCloseListener(val onClosed: (() -> Unit)?, val host: BrowserActivity) : d_2 {
    override fun b(drawerView: View) {
        onClosed?.invoke()
        host.binding.drawerLayout.removeDrawerListener(this)
    }

    override fun a(drawerView: View) {}

    override fun c(drawerView: View) {}
}
