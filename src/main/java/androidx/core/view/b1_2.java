package androidx.core.view;

import android.view.KeyEvent;
import android.view.View;

/** App helper in the library's package: hands an unhandled key event to the views' listeners first (before API 28). */
public final class b1_2 {

    private b1_2() {
    }

    public static boolean c(View root, KeyEvent event) {
        return ViewCompat.dispatchUnhandledKeyEventBeforeHierarchy(root, event);
    }
}
