package app.browser.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.b1_2
import androidx.fragment.app.g1_2

class FragmentListAdapter(fm: b1_2?, val fragmentList: ArrayList<Fragment>) : g1_2(fm!!) {
    override fun c(): Int {
        return this.fragmentList.size
    }

    override fun f(position: Int): Fragment {
        return this.fragmentList[position]
    }
}
