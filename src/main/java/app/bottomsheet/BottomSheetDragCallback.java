/*
 * Drives drag handling for a BottomSheetBehavior. ViewDragHelper calls these hooks to decide
 * whether a touch captures the sheet, how far the sheet may move, and which resting state it
 * settles into when released. Behavior state that the public API does not expose is read and
 * written through BottomSheetInternals. During a drag the position is clamped vertically and
 * frozen horizontally, each move is reported as a slide, and release hands a target state to
 * startSettling.
 */
package app.bottomsheet;

import android.view.View;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetInternals;

public final class BottomSheetDragCallback extends ViewDragHelper.Callback {
    public final BottomSheetBehavior sheet;

    public BottomSheetDragCallback(BottomSheetBehavior sheet) {
        this.sheet = sheet;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, @SuppressWarnings("unused") int left, int dx) {
        // Returning the current left keeps the sheet from moving sideways, whatever the horizontal
        // delta.
        return child.getLeft();
    }

    @Override
    public final int clampViewPositionVertical(@SuppressWarnings("unused") View child, int top, int dy) {
        // The lower bound is the expanded offset. The upper bound is the parent height when the
        // sheet is hideable, otherwise the collapsed offset. With expanded 100 and parent 1200, a
        // top of -50 clamps to 100 and a top of 1500 clamps to 1200.
        return MathUtils.clamp(top, sheet.getExpandedOffset(), sheet.isHideable() ? BottomSheetInternals.parentHeight(sheet) : BottomSheetInternals.collapsedOffset(sheet));
    }

    @Override
    public final int getViewVerticalDragRange(View child) {
        return sheet.isHideable() ? BottomSheetInternals.parentHeight(sheet) : BottomSheetInternals.collapsedOffset(sheet);
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // Only entering the dragging state is forwarded, and only for a draggable sheet; other
        // drag-helper states are ignored.
        if (state == BottomSheetBehavior.STATE_DRAGGING) {
            if (sheet.isDraggable()) {
                BottomSheetInternals.setStateInternal(sheet, BottomSheetBehavior.STATE_DRAGGING);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View child, @SuppressWarnings("unused") int left, int top, int dx, int dy) {
        BottomSheetInternals.dispatchOnSlide(sheet, top);
    }

    @Override
    public final void onViewReleased(View releasedChild, float xVel, float yVel) {
        // Half-expanded is the fallback whenever no branch below picks another state.
        int targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
        // A non-negative yVel means a downward or motionless release; an upward fling takes the
        // last two branches.
        if (!(yVel < 0.0F)) {
            if (sheet.isHideable() && BottomSheetInternals.shouldHide(sheet, releasedChild, yVel)) {
                // A fast downward fling hides the sheet, otherwise the released position decides
                if (!(Math.abs(xVel) < Math.abs(yVel)) || !(yVel > 500.0F)) {
                    // Position test against the midpoint of the expanded offset and the parent
                    // height. With 0 and 1000, a top of 600 passes 500 and hides, while a top of
                    // 300 is resolved between expanded and half-expanded.
                    if (releasedChild.getTop() <= (sheet.getExpandedOffset() + BottomSheetInternals.parentHeight(sheet)) / 2) {
                        if (sheet.isFitToContents() || Math.abs(releasedChild.getTop() - sheet.getExpandedOffset()) < Math.abs(releasedChild.getTop() - BottomSheetInternals.halfExpandedOffset(sheet))) {
                            targetState = BottomSheetBehavior.STATE_EXPANDED;
                        }
                    } else {
                        targetState = BottomSheetBehavior.STATE_HIDDEN;
                    }
                } else {
                    targetState = BottomSheetBehavior.STATE_HIDDEN;
                }
            } else if ((yVel != 0.0F) && !(Math.abs(xVel) > Math.abs(yVel))) {
                int top = releasedChild.getTop();
                if (sheet.isFitToContents() || !(Math.abs(top - BottomSheetInternals.halfExpandedOffset(sheet)) < Math.abs(top - BottomSheetInternals.collapsedOffset(sheet)))) {
                    targetState = BottomSheetBehavior.STATE_COLLAPSED;
                }
            } else {
                int top = releasedChild.getTop();
                if (sheet.isFitToContents()) {
                    if (Math.abs(top - BottomSheetInternals.fitToContentsOffset(sheet)) < Math.abs(top - BottomSheetInternals.collapsedOffset(sheet))) {
                        targetState = BottomSheetBehavior.STATE_EXPANDED;
                    } else {
                        targetState = BottomSheetBehavior.STATE_COLLAPSED;
                    }
                } else if (top < BottomSheetInternals.halfExpandedOffset(sheet)) {
                    // This compares top itself with its distance to the collapsed offset. With top
                    // 200 and collapsed 800 it tests 200 < 600, so the sheet expands.
                    if (top < Math.abs(top - BottomSheetInternals.collapsedOffset(sheet))) {
                        targetState = BottomSheetBehavior.STATE_EXPANDED;
                    }
                } else if (!(Math.abs(top - BottomSheetInternals.halfExpandedOffset(sheet)) < Math.abs(top - BottomSheetInternals.collapsedOffset(sheet)))) {
                    targetState = BottomSheetBehavior.STATE_COLLAPSED;
                }
            }
        } else if (!sheet.isFitToContents()) {
            int top = releasedChild.getTop();
            System.currentTimeMillis();
            if (top <= BottomSheetInternals.halfExpandedOffset(sheet)) {
                targetState = BottomSheetBehavior.STATE_EXPANDED;
            }
        } else {
            targetState = BottomSheetBehavior.STATE_EXPANDED;
        }
        BottomSheetInternals.startSettling(sheet, releasedChild, targetState, true);
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // No new capture is allowed while a drag is already running or while the touch is on a
        // scrolling child.
        if ((sheet.getState() == BottomSheetBehavior.STATE_DRAGGING) || BottomSheetInternals.touchingScrollingChild(sheet)) {
            return false;
        }
        // The scroll check applies only when the sheet is expanded and the same pointer is still
        // the active one.
        if ((sheet.getState() == BottomSheetBehavior.STATE_EXPANDED) && (BottomSheetInternals.activePointerId(sheet) == pointerId)) {
            View scroll = BottomSheetInternals.nestedScrollingChild(sheet);
            if ((scroll != null) && scroll.canScrollVertically(-1)) {
                // Let the content scroll up
                return false;
            }
        }
        System.currentTimeMillis();
        // Only the sheet view itself can be captured.
        return (BottomSheetInternals.sheetView(sheet) == child);
    }
}
