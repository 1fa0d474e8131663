/*
 * Gesture listener that passes single tap, double tap, long press, scroll and down events on to
 * container whenever container is non-null. Scroll is passed on only while scrollEnabled is set,
 * and onDown returns downConsumed instead of the default result.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.kk.taurus.playerbase.widget.SuperContainer;

public final class GestureForwarder extends GestureDetector.SimpleOnGestureListener {

    public SuperContainer container;
    public boolean scrollEnabled;
    public boolean downConsumed;

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        if (container != null)
            container.onSingleTapConfirmed(event);
        // SimpleOnGestureListener returns false here, so the tap is never reported as handled.
        return super.onSingleTapConfirmed(event);
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        if (container != null)
            container.onDoubleTap(event);
        return super.onDoubleTap(event);
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        // The default handling runs before the container sees the long press.
        super.onLongPress(event);
        if (container != null)
            container.onLongPress(event);
    }

    @Override
    public final boolean onScroll(MotionEvent fromMotion, MotionEvent toMotion, float distX, float distY) {
        // When container is null or scrolling is disabled, the scroll is dropped without notice.
        if (container != null && scrollEnabled)
            container.onScroll(fromMotion, toMotion, distX, distY);
        return super.onScroll(fromMotion, toMotion, distX, distY);
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        if (container != null)
            container.onDown(event);
        // GestureDetector.onTouchEvent returns this value for ACTION_DOWN; a view that returns
        // false there gets no further events of that gesture.
        return downConsumed;
    }
}
