package com.google.android.material.bottomsheet;

import android.view.View;

/**
 * The package-private state and steps of material's BottomSheetBehavior that the app's own copy of
 * the sheet's drag callback (app.bottomsheet.BottomSheetDragCallback) reads and calls; only this
 * package may reach them.
 */
public final class BottomSheetInternals {
    private BottomSheetInternals() {
    }

    public static int parentHeight(BottomSheetBehavior<?> sheet) {
        return sheet.parentHeight;
    }

    public static int collapsedOffset(BottomSheetBehavior<?> sheet) {
        return sheet.collapsedOffset;
    }

    public static int halfExpandedOffset(BottomSheetBehavior<?> sheet) {
        return sheet.halfExpandedOffset;
    }

    public static int fitToContentsOffset(BottomSheetBehavior<?> sheet) {
        return sheet.fitToContentsOffset;
    }

    public static int activePointerId(BottomSheetBehavior<?> sheet) {
        return sheet.activePointerId;
    }

    public static boolean touchingScrollingChild(BottomSheetBehavior<?> sheet) {
        return sheet.touchingScrollingChild;
    }

    /** The nested scrolling child, or null when there is none. */
    public static View nestedScrollingChild(BottomSheetBehavior<?> sheet) {
        return sheet.nestedScrollingChildRef != null ? sheet.nestedScrollingChildRef.get() : null;
    }

    /** The sheet's view, or null before layout. */
    public static View sheetView(BottomSheetBehavior<?> sheet) {
        return sheet.viewRef != null ? sheet.viewRef.get() : null;
    }

    public static void setStateInternal(BottomSheetBehavior<?> sheet, int state) {
        sheet.setStateInternal(state);
    }

    public static void dispatchOnSlide(BottomSheetBehavior<?> sheet, int top) {
        sheet.dispatchOnSlide(top);
    }

    public static boolean shouldHide(BottomSheetBehavior<?> sheet, View child, float yVel) {
        return sheet.shouldHide(child, yVel);
    }

    /** Settles the released view to the top offset of the target state. */
    public static void startSettling(BottomSheetBehavior<?> sheet, View child, int state, boolean isReleasingView) {
        int top;
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            top = sheet.getExpandedOffset();
        } else if (state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            top = sheet.halfExpandedOffset;
        } else if (state == BottomSheetBehavior.STATE_HIDDEN) {
            top = sheet.parentHeight;
        } else {
            top = sheet.collapsedOffset;
        }
        sheet.startSettlingAnimation(child, state, top, isReleasingView);
    }
}
