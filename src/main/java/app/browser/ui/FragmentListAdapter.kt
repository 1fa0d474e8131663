package app.browser.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager as b1_2
import androidx.fragment.app.FragmentPagerAdapter as g1_2

class FragmentListAdapter(fm: b1_2?, val fragmentList: List<Fragment>) : g1_2(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return this.fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return this.fragmentList[position]
    }
}
