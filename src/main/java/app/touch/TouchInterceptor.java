/*
 * Abstract base with a single onTouch hook that takes a MotionEvent and returns a boolean.
 */
package app.touch;

import android.view.MotionEvent;

public abstract class TouchInterceptor {
    public abstract boolean onTouch(MotionEvent event);
}
