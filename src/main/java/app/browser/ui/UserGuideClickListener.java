/*
 * Click listener for the user guide screen, with type choosing the action. 0 handles the main
 * progress button, 1 closes the guide, and any other value opens WebActivity with the title from
 * R.string.b9 and a fixed page address.
 */
package app.browser.ui;

import android.view.View;

import androidx.lifecycle.o0_2;

import com.blankj.utilcode.util.e_2;
import com.vid_dl.lite.R;

import coroutines.CoroutineLauncher;
import app.files.AppUtils;
import app.files.Bootstrap;
import dv.ixvevan.strong.browser.activity.UserGuideActivity;
import dv.ixvevan.strong.extra.view.activity.WebActivity;
import dv.ixvevan.strong.main.MainActivity;

public final class UserGuideClickListener implements View.OnClickListener {
    public final int type;
    public final UserGuideActivity activity;

    public UserGuideClickListener(UserGuideActivity userGuideActivity, int i) {
        this.type = i;
        this.activity = userGuideActivity;
    }

    public final void onClick(View view) {
        int i = this.type;
        UserGuideActivity userGuideActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = UserGuideActivity.defaultIndex;
                // Clicks do nothing until the progress button reports isFinished.
                if (userGuideActivity.getBinding().progressButton.isFinished()) {
                    // Once finished, the shimmer stops and is disabled, and the button gets a new
                    // background and label while the progress bar is shown, all before the screen
                    // is left.
                    userGuideActivity.getBinding().shimmerLayout.stopShimmerAnimation();
                    userGuideActivity.getBinding().shimmerLayout.setEnabled(false);
                    userGuideActivity.getBinding().progressButton.setBackground(userGuideActivity.getResources().getDrawable(R.drawable.pu));
                    userGuideActivity.getBinding().progressButton.setText(userGuideActivity.getString(R.string.iz));
                    userGuideActivity.getBinding().progressBar.setVisibility(0);
                    // When not opened from splash, the steps match the finishing branch of
                    // UserGuideBinder: store true under Bootstrap.tag, call e_2.A with
                    // MainActivity.class, then finish.
                    if (!userGuideActivity.getFromSplash()) {
                        String str = Bootstrap.tag;
                        AppUtils.getPrefs().edit().putBoolean(str, true).apply();
                        e_2.A(MainActivity.class);
                        userGuideActivity.finish();
                        return;
                    }
                    // When opened from splash, the activity is not finished here. A
                    // GuidePageCoroutine is launched through CoroutineLauncher with the value of
                    // o0_2.d for this activity, and the remaining work is left to it.
                    CoroutineLauncher.launch(o0_2.d(userGuideActivity), null, new GuidePageCoroutine(userGuideActivity, null), 3);
                    return;
                }
                return;
            case 1:
                int i3 = UserGuideActivity.defaultIndex;
                userGuideActivity.finish();
                return;
            default:
                int i4 = UserGuideActivity.defaultIndex;
                WebActivity.start(userGuideActivity, userGuideActivity.getString(R.string.b9), "https://app.example/privacy");
                return;
        }
    }
}
