// Stand-in for EasyWindow (the floating-window library), which no registry serves. The app's code reaches it under the
// name zb.b_2, with its fields b (context), c (root layout), e (window params), f (showing), h (touch listener),
// i (orientation monitor), j_2 (handler token) and methods b() (update), c(id, listener), e() (refresh):
// a small working window on WindowManager with those members and the public ones the app calls.
package zb;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core2.OrientationListener;

public class b_2 {
    /** The context (the activity) the window belongs to. */
    public Context b;
    /** The root layout that holds the content view. */
    public FrameLayout c;
    /** The window's layout parameters. */
    public final WindowManager.LayoutParams e = new WindowManager.LayoutParams();
    /** Whether the window is showing. */
    public boolean f;
    /** The touch listener that drags the window, if any. */
    public View.OnTouchListener h;
    /** Re-lays the window out when the screen turns. */
    public OrientationListener i;
    /** The token of this window's posts on the shared handler. */
    public final Object j_2 = new Object();
    private final WindowManager windowManager;

    public b_2(Activity activity) {
        this.b = activity;
        this.c = new FrameLayout(activity);
        this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        e.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        e.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        e.format = PixelFormat.TRANSLUCENT;
        e.windowAnimations = android.R.style.Animation_Toast;
        e.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        e.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        e.token = activity.getWindow() != null ? activity.getWindow().getDecorView().getWindowToken() : null;
        e.gravity = Gravity.CENTER;
    }

    /** Applies the layout parameters to the window when it shows. */
    public void b() {
        if (!f) return;
        try {
            windowManager.updateViewLayout(c, e);
        } catch (IllegalArgumentException ignored) {
            // the root layout is not attached any more
        }
    }

    /**
     * Sets a click listener on the content view's child with this id. As the library does, the click goes through a
     * wrapper that hands the window and the listener on: the app's copy of that wrapper is
     * ui.action.ActionClickListener(1, window, listener), looked up by name since it is the app's class; a listener
     * that is itself a View.OnClickListener is set as it is.
     */
    public void c(int id, Object listener) {
        View view = c.findViewById(id);
        if (view == null) return;
        view.setClickable(true);
        if (listener == null || listener instanceof View.OnClickListener) {
            view.setOnClickListener((View.OnClickListener) listener);
            return;
        }
        try {
            Object wrapper = Class.forName("ui.action.ActionClickListener")
                    .getConstructor(int.class, Object.class, Object.class).newInstance(1, this, listener);
            view.setOnClickListener((View.OnClickListener) wrapper);
        } catch (ReflectiveOperationException | ClassCastException e) {
            android.util.Log.w("EasyWindow", "no click wrapper for " + listener, e);
        }
    }

    /** Refreshes the window after its parameters changed. */
    public void e() {
        b();
    }

    public void show() {
        if (c == null || b == null) return;
        if (f) {
            b();
            return;
        }
        if (b instanceof Activity) {
            Activity activity = (Activity) b;
            if (activity.isFinishing() || activity.isDestroyed()) return;
            if (e.token == null && activity.getWindow() != null) e.token = activity.getWindow().getDecorView().getWindowToken();
        }
        try {
            if (c.getParent() != null) windowManager.removeViewImmediate(c);
            windowManager.addView(c, e);
            f = true;
        } catch (RuntimeException ex) {
            android.util.Log.w("EasyWindow", "the window could not be shown", ex);
            f = false;
        }
    }

    public void hide() {
        if (!f) return;
        try {
            windowManager.removeViewImmediate(c);
        } catch (IllegalArgumentException ignored) {
            // not attached
        }
        f = false;
    }

    /** Hides the window and stops listening to the screen's orientation. */
    public void recycle() {
        hide();
        if (i != null && b != null) b.getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks) i);
    }

    public boolean isShowing() {
        return f;
    }

    public View getContentView() {
        return c == null || c.getChildCount() == 0 ? null : c.getChildAt(0);
    }

    public Context getContext() {
        return b;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return e;
    }

    public <V extends View> V findViewById(int id) {
        return c == null ? null : c.findViewById(id);
    }

    public b_2 setViewVisibility(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) view.setVisibility(visibility);
        return this;
    }

    public b_2 setText(int id, CharSequence text) {
        View view = findViewById(id);
        if (view instanceof TextView) ((TextView) view).setText(text);
        return this;
    }

    public b_2 setText(int id, int stringId) {
        return b == null ? this : setText(id, b.getString(stringId));
    }
}
