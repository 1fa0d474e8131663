/*
 * A layout listener that reports a change in the soft-input height to the listener, deduplicating
 * against the last value it saw.
 */
package com.blankj.utilcode.util;

import android.view.ViewTreeObserver;
import android.view.Window;

/** Soft-input watcher (app helper in utilcode's package): reports changes of the hidden height. */
public final class d_2 implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Window window;
    /**
     * The first element holds the last height reported; the caller owns this array and may share
     * it.
     */
    private final int[] heights;
    private final KeyboardUtils.OnSoftInputChangedListener listener;

    public d_2(Window window, int[] heights, KeyboardUtils.OnSoftInputChangedListener listener) {
        this.window = window;
        this.heights = heights;
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        int height = e_2.f(window);
        // The listener fires only when the height differs, and it is then updated, so repeated
        // layouts with the same height stay silent.
        if (heights[0] != height) {
            listener.onSoftInputChanged(height);
            heights[0] = height;
        }
    }
}
