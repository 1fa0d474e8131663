package app.ui

import android.content.res.Resources
import android.util.TypedValue

/** Display helpers. */
object DisplayUtils {

    /** dp to px, rounded. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = Math.round(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
    )
}
