/*
 * Reacts to animator callbacks for one of three owners chosen by mode: a ControllerView's bottom
 * bar (0) or control bar (1), or an x_2 object (2). For the bars, reversed carries the show
 * direction: a show makes the bar VISIBLE at start and a hide makes it GONE at end, so the bar
 * stays on screen for the whole fade either way. In mode 2 a cancel sets reversed, so the end
 * callback that follows only clears it.
 */
package app.controls;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.x_2;

// Animation listener controlling view visibility.
// For the controller bars, the bar is made visible when a show animation starts
// and gone when a hide animation ends.
// For the scroller, it tracks cancellation and updates the state when the animation ends.
public final class VisibilityAnimatorListener extends AnimatorListenerAdapter
{

    public final int mode;
    // Controller view or scroller that the animation belongs to.
    public final Object owner;

    /**
     * Modes 0 and 1 never change it after construction; mode 2 sets it on a cancel and clears it
     * on the following end.
     */
    public boolean reversed;

    public VisibilityAnimatorListener(ControllerView owner, boolean reversed, int mode)
    {
        this.mode = mode;
        this.owner = owner;
        this.reversed = reversed;
    }

    public VisibilityAnimatorListener(x_2 scroller)
    {
        this.mode = 2;
        this.owner = scroller;
        this.reversed = false;
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel, so here the cancel is only recorded
     * for the end callback.
     */
    @Override
    public void onAnimationCancel(Animator animation)
    {
        switch (mode)
        {
            case 2:
            {
                reversed = true;
                break;
            }
            default:
            {
                super.onAnimationCancel(animation);
                break;
            }


        }
    }

    // Shows the bar before a show animation starts.
    @Override
    public void onAnimationStart(Animator animation)
    {
        switch (mode)
        {
            case 0:
            {
                super.onAnimationStart(animation);
                if (reversed)
                {
                    LinearLayout lm = (LinearLayout) ((ControllerView) owner).views.bottomBar;
                    lm.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1:
            {
                super.onAnimationStart(animation);
                if (reversed)
                {
                    LinearLayout j  = (LinearLayout) ((ControllerView) owner).views.controlBar;
                    j.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
            {
                super.onAnimationStart(animation);
                break;
            }

        }
    }

    // Animation is ended.
    // The bar is hidden here after a hide animation.
    @Override
    public final void onAnimationEnd(Animator animation)
    {
        switch (mode)
        {
            case 0:
            {
                super.onAnimationEnd(animation);
                if (!reversed)
                {
                    LinearLayout lm = (LinearLayout) ((ControllerView) owner).views.bottomBar;
                    lm.setVisibility(View.GONE);
                }
                break;
            }
            case 1:
            {
                super.onAnimationEnd(animation);
                if (!reversed)
                {
                    LinearLayout bl = (LinearLayout) ((ControllerView) owner).views.controlBar;
                    bl.setVisibility(View.GONE);
                }
                break;
            }
            default:
            {
                x_2 scroller = (x_2) owner;
                if (reversed)
                {
                    reversed = false;
                }
                else
                {
                    // Reached only for an animation that was not cancelled: a last value of
                    // exactly 0f calls A(0) and g(0), any other value calls A(2) and invalidates
                    // s.
                    float endFloat = (float) scroller.z.getAnimatedValue();
                    if (endFloat == 0f)
                    {
                        scroller.A(0);
                        scroller.g(0);
                    }
                    else
                    {
                        scroller.A(2);
                        scroller.s.invalidate();
                    }
                }
                break;
            }

        }
    }
}
