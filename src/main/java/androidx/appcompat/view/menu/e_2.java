package androidx.appcompat.view.menu;

import android.view.View;
import android.view.ViewTreeObserver;

import app.controls.GestureLayer;

/**
 * App helper that the obfuscator placed in AppCompat's package (not an AppCompat class): a
 * one-shot layout listener. Kind 4: once the browser's content layout has its size, the listener
 * removes itself and asks the content to lay out again for that size. Kind 2: once a player's
 * gesture cover is laid out, the cover takes its view's size as the width and height its swipes
 * are measured against.
 */
public final class e_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final Object target;
    public final int kind;

    public e_2(View view, int kind) {
        this.view = view;
        this.target = view;
        this.kind = kind;
    }

    public e_2(GestureLayer layer, int kind) {
        this.view = layer.getView();
        this.target = layer;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (kind == 4) {
            view.requestLayout();
        } else if (kind == 2) {
            GestureLayer layer = (GestureLayer) target;
            layer.screenWidth = view.getWidth();
            layer.screenHeight = view.getHeight();
        }
    }
}
