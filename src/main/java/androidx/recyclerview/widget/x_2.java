package androidx.recyclerview.widget;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * RecyclerView's fast scroller (the library's package-private FastScroller) under the name the
 * app's merged animator listener (app.controls.VisibilityAnimatorListener, mode 2) uses: {@link #z}
 * is its show/hide animator, {@link #s} its RecyclerView, {@link #A} sets its animation state and
 * {@link #g} its state.
 */
public class x_2 extends FastScroller {
    public final ValueAnimator z;
    public final RecyclerView s;

    public x_2(RecyclerView recyclerView, StateListDrawable verticalThumbDrawable, Drawable verticalTrackDrawable,
               StateListDrawable horizontalThumbDrawable, Drawable horizontalTrackDrawable, int defaultWidth,
               int scrollbarMinimumRange, int margin) {
        super(recyclerView, verticalThumbDrawable, verticalTrackDrawable, horizontalThumbDrawable,
                horizontalTrackDrawable, defaultWidth, scrollbarMinimumRange, margin);
        this.z = mShowHideAnimator;
        this.s = recyclerView;
    }

    public void A(int animationState) {
        mAnimationState = animationState;
    }

    public void g(int state) {
        setState(state);
    }
}
