/*
 * Pairs a GestureDetector with the GestureForwarder it uses; both fields start null.
 */
package app.gesture;

import android.view.GestureDetector;

public final class GestureHolder {

    public GestureDetector detector;
    public GestureForwarder listener;
}
