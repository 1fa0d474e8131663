package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;

/**
 * The app's settings of an activity's system bars, applied through ImmersionBar by {@link #f()}:
 * {@link #i} holds the bar colours and the title bar view, {@link #m} how that view fits under the
 * status bar (2: with a top margin), {@link #e(int)} which bars to hide.
 */
public final class i_2 {
    /** Gives the settings of an activity. */
    public static final Retriever a = new Retriever();

    public static final class Retriever {
        public i_2 a(Activity activity) {
            return new i_2(activity);
        }
    }

    /** Status bar colour (b), navigation bar colour (c), title bar view (j). */
    public static final class Params {
        public int b;
        public int c;
        public View j;
    }

    public final Activity b;
    public final Params i = new Params();
    public int m;
    private BarHide hide = BarHide.FLAG_SHOW_BAR;

    i_2(Activity activity) {
        this.b = activity;
    }

    /** Which bars to hide: BarHide's ordinal + 1 (3 hides both bars). */
    public void e(int barHide) {
        hide = BarHide.values()[barHide - 1];
    }

    /** Applies the settings. */
    public void f() {
        ImmersionBar bar = ImmersionBar.with(b).statusBarColorInt(i.b).navigationBarColorInt(i.c).hideBar(hide);
        if (i.j != null) {
            if (m == 2) bar.titleBarMarginTop(i.j); else bar.titleBar(i.j);
        }
        bar.init();
    }
}
