package androidx.core.view;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * A view's unhandled-key-event state before API 28, kept as a view tag (the app's own copy; the
 * library keeps its version private): the views with listeners, the views that captured a key down
 * by key code, and the last key event seen.
 */
public final class a1_2 {
    public WeakHashMap<View, Boolean> a;
    public SparseArray<WeakReference<View>> b;
    public WeakReference<KeyEvent> c;
}
