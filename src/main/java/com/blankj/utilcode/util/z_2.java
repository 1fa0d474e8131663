package com.blankj.utilcode.util;

import android.app.Activity;
import java.util.List;

/** The activity tracker (app helper in utilcode's package): the activity stack and the background state. */
public final class z_2 {

    public static final z_2 h = new z_2();

    /** Whether the app is in the background. */
    public boolean getG() {
        return !AppUtils.isAppForeground();
    }

    /** The activities, top first. */
    public List<Activity> c() {
        return ActivityUtils.getActivityList();
    }
}
