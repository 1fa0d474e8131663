/*
 * Pads a view by the system-bar and cutout insets, and lets callers fix the top or bottom value
 * instead.
 */
package app.files

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class PaddingInsetsListener(val topOverride: Int, val bottomOverride: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // system bars together with the display cutout
        val padding = windowInsets.getInsets(135)
        var top = padding.top
        // An override of -1 or less keeps the inset, so a topOverride of 0 clears the top padding
        // whatever the inset is.
        if (topOverride > -1) {
            top = topOverride
        }

        var bottom = padding.bottom
        if (bottomOverride > -1) {
            bottom = bottomOverride
        }
        view.setPadding(padding.left, top, padding.right, bottom)
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

}
