/*
 * Supplies ViewPager2 pages for three kinds of host. Kind 0, set by the BrowserActivity
 * constructor, has exactly two pages: the activity's home fragment and its bookmark fragment. Kind
 * 1 and any other kind show the pages list of DownLoadGuideActivity or GuideActivity. The host is
 * cast only when it is used, so a host of the wrong class fails in getItemCount or createFragment.
 */
package app.browser.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import dv.ixvevan.strong.browser.activity.DownLoadGuideActivity
import dv.ixvevan.strong.browser.activity.GuideActivity

class GuideFragmentAdapter : androidx.viewpager2.adapter.FragmentStateAdapter {

    private val host: AppCompatActivity
    private val kind: Int

    constructor(host: AppCompatActivity, kind: Int) : super(host.supportFragmentManager, host.lifecycle) {
        this.kind = kind
        this.host = host
    }

    constructor(host: BrowserActivity, fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(fragmentManager, lifecycle) {
        this.kind = 0
        this.host = host
    }

    override fun getItemCount(): Int = when (kind) {
        0 -> 2
        1 -> (host as DownLoadGuideActivity).pages.size
        else -> (host as GuideActivity).pages.size
    }

    override fun createFragment(position: Int): Fragment = when (kind) {
        0 -> {
            val activity = host as BrowserActivity
            if (position == 0)
                // Both fragments must exist before paging starts, because !! throws if either is
                // null.
                activity.homeFragment!!
            else
                activity.bookmarkFragment!!
        }
        1 -> (host as DownLoadGuideActivity).pages[position]
        else -> (host as GuideActivity).pages[position]
    }
}
