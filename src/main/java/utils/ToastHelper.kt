package utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.widget.Toast
import java.io.Closeable

/** Small helpers that callers reach under the name ToastHelper: toasts, quiet close, dp, color mix. */
object ToastHelper {

    /** Shows a short toast of the string resource. */
    @JvmStatic
    fun show(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }

    /** Same as [show]. */
    @JvmStatic
    fun showToast(context: Context, resId: Int) = show(context, resId)

    /** Closes the resource, ignoring failures. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }

    /** dp to px, rounded. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = Math.round(
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
    )

    /** [color] weighted by [ratio] mixed with [other] weighted by 1 - [ratio], channel by channel. */
    @JvmStatic
    fun mixColor(color: Int, ratio: Float, other: Int): Int {
        val inverse = 1f - ratio
        val a = Color.alpha(color) * ratio + Color.alpha(other) * inverse
        val r = Color.red(color) * ratio + Color.red(other) * inverse
        val g = Color.green(color) * ratio + Color.green(other) * inverse
        val b = Color.blue(color) * ratio + Color.blue(other) * inverse
        return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
    }
}
