package app.core2;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;

/** The floating window's screen-orientation monitor: when the screen turns, the window is laid out again. */
public final class OrientationListener implements ComponentCallbacks {
    public int orientation;
    public WeakReference<zb.b_2> windowRef;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (orientation == newConfig.orientation) return;
        orientation = newConfig.orientation;
        zb.b_2 window = windowRef == null ? null : windowRef.get();
        if (window != null && window.isShowing()) window.b();
    }

    @Override
    public void onLowMemory() {
    }
}
