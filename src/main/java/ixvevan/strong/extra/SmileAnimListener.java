/*
 * Forwards an animator's end event to SmileView: kind 0 calls onFirstAnimationEnd and any other
 * kind calls onSecondAnimationEnd, each after the adapter's own empty end handler.
 */
package ixvevan.strong.extra;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class SmileAnimListener extends AnimatorListenerAdapter {

    public final SmileView view;

    public final int kind;

    public SmileAnimListener(SmileView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0: {
                super.onAnimationEnd(animator);
                SmileView.onFirstAnimationEnd(this.view);
                break;
            }
            default: {
                super.onAnimationEnd(animator);
                SmileView.onSecondAnimationEnd(this.view);
                break;
            }
        }
    }
}
