/*
 * Moves SmileView's points on each animation frame: the animated Float fraction scales deltaX and
 * deltaY, the results set both x values and the y value, and the view is invalidated so it
 * redraws.
 */
package ixvevan.strong.extra;

import android.animation.ValueAnimator;

public final class SmileAnimUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final SmileView view;
    public final float deltaX;
    public final float deltaY;

    public final int kind;

    public SmileAnimUpdater(SmileView view, float deltaX, float deltaY, int kind) {
        this.kind = kind;
        this.view = view;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {

        // Both branches run identical code, so kind does not change the result.
        switch (kind) {
            case 0: {
                float floatValue = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                SmileView view = this.view;
                float[] start = SmileView.startPoint(view);
                // With a start x of 10, a deltaX of 40 and a fraction of 0.5, x = 10 + 40 * 0.5 =
                // 30.
                float x = start[0] + (this.deltaX * floatValue);

                // The first and second x receive the same value, so both points move together
                // horizontally.
                SmileView.updateFirstX(view, x);
                SmileView.updateSecondX(view, x);
                // y is measured back from the end point's y, so it decreases as the fraction
                // grows: an end y of 100 with deltaY 20 at fraction 0.5 gives 90.
                SmileView.updateY(view, SmileView.endPoint(view)[1] - (this.deltaY * floatValue));

                // Requests a redraw so the updated coordinates appear on the next frame.
                view.invalidate();
                break;
            }
            default: {
                float floatValue = ((Float)valueAnimator.getAnimatedValue()).floatValue();
                SmileView view = this.view;
                float[] start = SmileView.startPoint(view);
                float x = start[0] + (this.deltaX * floatValue);

                SmileView.updateFirstX(view, x);
                SmileView.updateSecondX(view, x);
                SmileView.updateY(view, SmileView.endPoint(view)[1] - (this.deltaY * floatValue));

                view.invalidate();
                break;
            }
        }
    }
}
