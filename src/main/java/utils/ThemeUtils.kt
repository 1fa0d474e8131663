package utils

import android.content.Context
import app.core2.BitmapLoader

/** Theme helpers. */
object ThemeUtils {

    /** The color of a theme attribute. */
    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int = BitmapLoader.resolveThemeColor(context, attr)
}
