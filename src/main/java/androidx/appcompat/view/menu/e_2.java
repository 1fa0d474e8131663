package androidx.appcompat.view.menu;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * App helper that the obfuscator placed in AppCompat's package (not an AppCompat class): a
 * one-shot layout listener. Kind 4: once the browser's content layout has its size, the listener
 * removes itself and asks the content to lay out again for that size.
 */
public final class e_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final int kind;

    public e_2(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (kind == 4) {
            view.requestLayout();
        }
    }
}
