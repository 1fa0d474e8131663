package insets

import android.view.View
import app.files.AppUtils

/** Pads a view by the system bars' insets (the same listener as AppUtils.applyInsetsPadding). */
object InsetsHelper {

    @JvmStatic
    fun applySystemInsets(newPadding: Int, view: View, sides: Int) = AppUtils.applyInsetsPadding(newPadding, view, sides)
}
