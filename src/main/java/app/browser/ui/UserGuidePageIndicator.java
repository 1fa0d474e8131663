/*
 * Page listener that keeps the guide's indicator images in step with the ViewPager; only page
 * selection is handled, and the scroll callbacks do nothing.
 */
package app.browser.ui;

import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.vid_dl.lite.R;

import dv.ixvevan.strong.browser.activity.UserGuideActivity;

public final class UserGuidePageIndicator implements OnPageChangeListener {
    public final UserGuideActivity activity;

    public UserGuidePageIndicator(UserGuideActivity userGuideActivity) {
        this.activity = userGuideActivity;
    }

    public final void onPageScrolled(int i, float f, int i2) {
    }

    public final void onPageScrollStateChanged(int i) {
    }

    public final void onPageSelected(int i) {
        ImageView[] imageViewArr = this.activity.indicators;
        if (imageViewArr != null) {
            int i2 = 0;
            for (ImageView imageView : imageViewArr) {
                // i2 counts the views, so exactly the selected one gets j5 and the rest get j4.
                // With three indicators and page 1 selected, they become j4, j5, j4; a null array
                // leaves them unchanged.
                imageView.setImageResource(i2 == i ? R.drawable.j5 : R.drawable.j4);
                i2++;
            }
        }
    }
}
