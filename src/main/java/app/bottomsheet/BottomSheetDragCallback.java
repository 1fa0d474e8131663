package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ui.AlertDialogs;
import ui.DragCallback;

public final class BottomSheetDragCallback extends DragCallback {
    public final BottomSheetBehavior sheet;

    public BottomSheetDragCallback(BottomSheetBehavior sheet) {
        this.sheet = sheet;
    }

    @Override
    public final int clampHorizontal(@SuppressWarnings("unused") int left, View child) {
        return child.getLeft();
    }

    @Override
    public final int clampVertical(int top, @SuppressWarnings("unused") View child) {
        return AlertDialogs.clamp(top, sheet.x(), sheet.G ? sheet.Q : sheet.E);
    }

    @Override
    public final int getVerticalRange() {
        return sheet.G ? sheet.Q : sheet.E;
    }

    @Override
    public final void onDragStateChanged(int state) {
        if (state == BottomSheetBehavior.STATE_DRAGGING) {
            if (sheet.I) {
                sheet.B(BottomSheetBehavior.STATE_DRAGGING);
            }
        }
    }

    @Override
    public final void onPositionChanged(@SuppressWarnings("unused") int left, View child, int top) {
        sheet.u(top);
    }

    @Override
    public final void onReleased(float xVel, float yVel, View releasedChild) {
        int targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
        if (!(yVel < 0.0F)) {
            if (sheet.G && sheet.C(releasedChild, yVel)) {
                // A fast downward fling hides the sheet, otherwise the released position decides
                if (!(Math.abs(xVel) < Math.abs(yVel)) || !(yVel > 500.0F)) {
                    if (releasedChild.getTop() <= (sheet.x() + sheet.Q) / 2) {
                        if (sheet.b || Math.abs(releasedChild.getTop() - sheet.x()) < Math.abs(releasedChild.getTop() - sheet.C)) {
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
                if (sheet.b || !(Math.abs(top - sheet.C) < Math.abs(top - sheet.E))) {
                    targetState = BottomSheetBehavior.STATE_COLLAPSED;
                }
            } else {
                int top = releasedChild.getTop();
                if (sheet.b) {
                    if (Math.abs(top - sheet.B) < Math.abs(top - sheet.E)) {
                        targetState = BottomSheetBehavior.STATE_EXPANDED;
                    } else {
                        targetState = BottomSheetBehavior.STATE_COLLAPSED;
                    }
                } else if (top < sheet.C) {
                    if (top < Math.abs(top - sheet.E)) {
                        targetState = BottomSheetBehavior.STATE_EXPANDED;
                    }
                } else if (!(Math.abs(top - sheet.C) < Math.abs(top - sheet.E))) {
                    targetState = BottomSheetBehavior.STATE_COLLAPSED;
                }
            }
        } else if (!sheet.b) {
            int top = releasedChild.getTop();
            System.currentTimeMillis();
            if (top <= sheet.C) {
                targetState = BottomSheetBehavior.STATE_EXPANDED;
            }
        } else {
            targetState = BottomSheetBehavior.STATE_EXPANDED;
        }
        sheet.D(releasedChild, targetState, true);
    }

    @Override
    public final boolean tryCapture(int pointerId, View child) {
        if ((sheet.J == BottomSheetBehavior.STATE_DRAGGING) || sheet.X) {
            return false;
        }
        if ((sheet.J == BottomSheetBehavior.STATE_EXPANDED) && (sheet.V == pointerId)) {
            View scroll = (sheet.S != null) ? (View) sheet.S.get() : null;
            if ((scroll != null) && scroll.canScrollVertically(-1)) {
                // Let the content scroll up
                return false;
            }
        }
        System.currentTimeMillis();
        return ((sheet.R != null) && (sheet.R.get() == child));
    }
}
