package app.browser.ui;

import android.widget.ImageView;

import androidx.viewpager.widget.k_2;

import com.vid_dl.lite.R;

import dv.ixvevan.strong.browser.activity.UserGuideActivity;

public final class UserGuidePageIndicator implements k_2 {
    public final UserGuideActivity activity;

    public UserGuidePageIndicator(UserGuideActivity userGuideActivity) {
        this.activity = userGuideActivity;
    }

    public final void a(float f, int i) {
    }

    public final void c(int i) {
    }

    /**
     * Marks index i with j5 and every other indicator with j4. If indicators is null, nothing
     * happens. If i is out of range, none is marked.
     */
    public final void d(int i) {
        ImageView[] imageViewArr = this.activity.indicators;
        if (imageViewArr != null) {
            int i2 = 0;
            for (ImageView imageView : imageViewArr) {
                imageView.setImageResource(i2 == i ? R.drawable.j5 : R.drawable.j4);
                i2++;
            }
        }
    }
}
