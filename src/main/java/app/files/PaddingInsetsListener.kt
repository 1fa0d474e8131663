package app.files

import android.view.View
import androidx.core.view.b0_2
import androidx.core.view.j2_2

class PaddingInsetsListener(val topOverride: Int, val bottomOverride: Int) : b0_2 {
    override fun i(view: View, windowInsets: j2_2): j2_2 {
        // system bars together with the display cutout
        val padding = windowInsets.a.f(135)
        var top = padding.top
        if (topOverride > -1) {
            top = topOverride
        }

        var bottom = padding.bottom
        if (bottomOverride > -1) {
            bottom = bottomOverride
        }
        view.setPadding(padding.left, top, padding.right, bottom)
        return windowInsets
    }

}
