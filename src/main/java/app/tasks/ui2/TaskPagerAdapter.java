package app.tasks.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.b1_2;
import androidx.fragment.app.g1_2;

import com.vid_dl.lite.R;

import dv.ixvevan.strong.extra.view.activity.FilesActivity;

import java.util.ArrayList;
import java.util.List;

public final class TaskPagerAdapter extends g1_2 {

    public static final int[] titleIds = {
            R.string.u9,
            R.string.u8
    };

    public final List<Fragment> fragments;
    public final FilesActivity activity;

    public TaskPagerAdapter(FilesActivity srcActivity, b1_2 fm, ArrayList fragments) {
        super(fm);
        activity = srcActivity;
        this.fragments = fragments;
    }

    @Override public final int c() {
        return fragments.size();
    }

    @Override public final CharSequence d(int position) {
        return activity.getResources().getString(titleIds[position]);
    }

    @Override public final Fragment f(int position) {
        return fragments.get(position);
    }
}
