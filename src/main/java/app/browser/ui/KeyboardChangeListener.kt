package app.browser.ui

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

/** When the keyboard closes, the address bar gives up the focus, so the page or home view comes back. */
class KeyboardChangeListener(val activity: BrowserActivity) : KeyboardUtils.OnSoftInputChangedListener {
    override fun onSoftInputChanged(height: Int) {
        if (height == 0) {
            val search = activity.searchView
            if (search != null && search.hasFocus()) {
                search.clearFocus()
                activity.handleSearchFocus(false)
            }
        } else if (activity.binding.vp2Home.visibility == View.VISIBLE) {
            activity.binding.vp2Home.requestLayout()
        }
    }
}
