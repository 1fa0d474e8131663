// Stand-in for BlurView (eightbitlab.com.blurview), which no registry serves: a plain FrameLayout that draws no blur.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

/** The chain of settings that setupWith returns. */
public interface BlurViewFacade {
    BlurViewFacade setBlurEnabled(boolean enabled);

    BlurViewFacade setBlurAutoUpdate(boolean enabled);

    BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable);

    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setOverlayColor(int overlayColor);
}
