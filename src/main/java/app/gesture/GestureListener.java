/*
 * Callbacks for taps, long press, down, scroll with both motion events and their deltas, and the
 * end of a gesture.
 */
package app.gesture;

import android.view.MotionEvent;

public interface GestureListener {

    void onSingleTapConfirmed(MotionEvent event);

    void onDoubleTap(MotionEvent event);

    void onLongPress(MotionEvent event);

    void onDown(MotionEvent event);

    void onScroll(MotionEvent fromMotion, MotionEvent toMotion, float distX, float distY);

    void onEndGesture();
}
