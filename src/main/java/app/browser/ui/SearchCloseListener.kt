/*
 * When the animation it listens to ends, shows the toolbar start view again, focuses and empties
 * the search field, passes the field to e_2.z and sets the search container's y from
 * browser.touchStartX.
 */
package app.browser.ui

import android.animation.Animator
import android.view.View

class SearchCloseListener(val browser: BrowserActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        browser.toolbarStartView?.visibility = View.VISIBLE
        browser.searchView?.requestFocus()
        browser.searchView?.setText("")
        com.blankj.utilcode.util.e_2.z(browser.searchView!!)
        browser.binding.searchContainer.y = browser.touchStartX
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
