/*
 * Countdown that runs for 60000 ms with 1000 ms ticks and acts only once, at the end. If
 * ResourceCache holds no pages for its current tag, it swaps which views of the activity's
 * floating window are visible.
 */
package app.browser.ui;

import android.os.CountDownTimer;

import com.vid_dl.lite.R;

import app.tasks.model.ResourceCache;
import dv.ixvevan.strong.main.MainActivity;

public final class MainInactivityTimer extends CountDownTimer {
    public final MainActivity activity;

    public MainInactivityTimer(MainActivity mainActivity) {
        super(60000, 1000);
        this.activity = mainActivity;
    }

    public final void onFinish() {
        // A null list and an empty list are treated alike; visibility 4 is View.INVISIBLE and 0 is
        // View.VISIBLE, so l5 is shown and the other three are hidden.
        if (ResourceCache.getPageList(ResourceCache.getTag()) == null || ResourceCache.getPageList(ResourceCache.getTag()).isEmpty()) {
            BrowserActivity browserActivity = this.activity;
            browserActivity.easyWindow().setViewVisibility(R.id.l4, 4);
            browserActivity.easyWindow().setViewVisibility(R.id.l5, 0);
            browserActivity.easyWindow().setViewVisibility(R.id.pm, 4);
            browserActivity.easyWindow().setViewVisibility(R.id.a1l, 4);
        }
    }

    public final void onTick(long j) {
    }
}
