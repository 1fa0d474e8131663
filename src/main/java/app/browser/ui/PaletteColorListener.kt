package app.browser.ui

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable

/** Gets the main colour of the page icon and gives it to the toolbar (the default colour when there is none). */
class PaletteColorListener(val defaultColor: Int, val activity: BrowserActivity, val tabBackground: BitmapDrawable?) : (Int) -> Unit {
    override fun invoke(color: Int) {
        val newColor = if (color == Color.TRANSPARENT) defaultColor else color
        activity.themeColor = newColor
        activity.toolbarBackground.color = newColor
        activity.binding.toolbarLayout.root.background = activity.toolbarBackground
    }
}
