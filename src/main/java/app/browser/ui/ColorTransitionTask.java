/*
 * Runnable that moves the browser's theme color one step toward a target color. It blends the
 * current theme color with the target by the stored fraction. It paints the result on the toolbar
 * and on either the window background or a given drawable, then stores it back as the theme color.
 */
package app.browser.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import drawables.ColorTint;

public final class ColorTransitionTask implements Runnable {
    public final float alpha;
    public final BrowserActivity owner;
    public final int color;
    public final Window window;
    public final Drawable background;

    public ColorTransitionTask(float f, BrowserActivity browserActivity, int i, Window window2, Drawable drawable) {
        this.alpha = f;
        this.owner = browserActivity;
        this.color = i;
        this.window = window2;
        this.background = drawable;
    }

    public final void run() {
        BrowserActivity browserActivity = this.owner;
        int i = browserActivity.getThemeColor();
        ColorDrawable colorDrawable = browserActivity.getToolbarBackground();
        // Splits the current color into alpha, red, green and blue bytes. For example, a channel
        // at 32 moving to 160 with fraction 0.5 becomes 32 + (int)(128 × 0.5) = 96, and the int
        // cast truncates toward zero.
        int i2 = (i >> 24) & 255;
        int i3 = (i >> 16) & 255;
        int i4 = (i >> 8) & 255;
        int i5 = i & 255;
        int i6 = this.color;
        float f = this.alpha;
        // Blend each ARGB channel of the current color toward the target color by the given fraction
        int i7 = i5 + ((int) (((float) ((i6 & 255) - i5)) * f)) | (i2 + ((int) (((float) (((i6 >> 24) & 255) - i2)) * f)) << 24) | ((i3 + ((int) (((float) (((i6 >> 16) & 255) - i3)) * f))) << 16) | ((i4 + ((int) (((float) (((i6 >> 8) & 255) - i4)) * f))) << 8);
        if (browserActivity.isTabDrawerEnabled()) {
            colorDrawable.setColor(i7);
            this.window.setBackgroundDrawable(colorDrawable);
        } else {
            Drawable drawable = this.background;
            if (drawable != null) {
                ColorTint.tint(drawable, i7);
            }
        }
        // Saving the blend as the theme color makes the next run start from it, so repeated runs
        // with the same fraction close the remaining gap by that fraction each time.
        browserActivity.setThemeColor(i7);
        ((ConstraintLayout) browserActivity.getBinding().toolbarLayout.getRoot()).setBackgroundColor(i7);
    }
}
