package com.google.android.material.floatingactionbutton;

import android.view.ViewGroup;

/**
 * A size of the extended floating action button (the shape of material's package-private
 * ExtendedFloatingActionButton.Size), with the button's collapsed size and padding, which only this
 * package may read.
 */
public interface l_2 {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();

    static int collapsedSize(ExtendedFloatingActionButton button) {
        return button.getCollapsedSize();
    }

    static int collapsedPadding(ExtendedFloatingActionButton button) {
        return button.getCollapsedPadding();
    }
}
