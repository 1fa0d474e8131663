package paging

import app.browser.ui.BrowserActivity

/**
 * Posted work with an index, kind 1: turns the home pager to the page at [index]; an index that is
 * not a page is the id of the bottom tab button to select.
 */
class IndexedRunnable(val activity: BrowserActivity, val index: Int, val kind: Int) : Runnable {
    override fun run() {
        val pages = activity.binding.vp2Home.adapter?.itemCount ?: 0
        if (index in 0 until pages) {
            activity.binding.vp2Home.setCurrentItem(index, false)
        } else {
            activity.setSelectedTabButton(index)
        }
    }
}
