/*
 * Serves a fixed list of fragments as pager pages, in list order.
 */
package app.browser.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * fm must be non-null or the !! throws. With this behavior only the current page's fragment is
 * resumed, and the others stay at STARTED.
 */
class FragmentListAdapter(fm: FragmentManager?, val fragmentList: List<Fragment>) : FragmentPagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return this.fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return this.fragmentList[position]
    }
}
