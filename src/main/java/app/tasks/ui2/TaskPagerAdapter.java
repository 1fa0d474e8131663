/*
 * Serves a fixed list of fragments to a pager and titles each page with the string resource at the
 * same index in titleIds.
 */
package app.tasks.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.vid_dl.lite.R;

import dv.ixvevan.strong.extra.view.activity.FilesActivity;

import java.util.ArrayList;
import java.util.List;

public final class TaskPagerAdapter extends FragmentPagerAdapter {

    public static final int[] titleIds = {
            R.string.u9,
            R.string.u8
    };

    public final List<Fragment> fragments;
    public final FilesActivity activity;

    public TaskPagerAdapter(FilesActivity srcActivity, FragmentManager fm, ArrayList fragments) {
        super(fm);
        activity = srcActivity;
        // The list is stored by reference, so changes made to it later change the pages the
        // adapter reports.
        this.fragments = fragments;
    }

    @Override public final int getCount() {
        return fragments.size();
    }

    @Override public final CharSequence getPageTitle(int position) {
        // Only two title ids exist, so a list with more than two fragments throws
        // ArrayIndexOutOfBoundsException at position 2.
        return activity.getResources().getString(titleIds[position]);
    }

    @Override public final Fragment getItem(int position) {
        return fragments.get(position);
    }
}
