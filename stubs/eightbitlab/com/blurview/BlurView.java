// Stand-in for BlurView (eightbitlab.com.blurview), which no registry serves: a plain FrameLayout that draws no blur.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout; the blur settings are kept but nothing is blurred. */
public class BlurView extends FrameLayout implements BlurViewFacade {
    private BlurTarget target;
    private Drawable frameClearDrawable;
    private float blurRadius;
    private int overlayColor;
    private boolean blurEnabled = true;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlurViewFacade setupWith(BlurTarget target) {
        this.target = target;
        return this;
    }

    /**
     * The scaleFactor and applyNoise arguments are dropped here; the library uses them to scale
     * and grain its blur.
     */
    public BlurViewFacade setupWith(BlurTarget target, float scaleFactor, boolean applyNoise) {
        return setupWith(target);
    }

    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
        return this;
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
        // Ignored: no blur is ever drawn, so there is nothing to keep updating.
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        blurRadius = radius;
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        return this;
    }
}
