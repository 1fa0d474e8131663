/*
 * Routes a long click to a static handler chosen by index. Index 0 treats the stored group as a
 * TabsBottomView and any other value as a TabsDesktopView; the handler's result reports whether
 * the event was consumed.
 */
package app.tabs;

import android.view.View;
import android.view.ViewGroup;

import dv.ixvevan.strong.browser.tabs.TabsBottomView;
import dv.ixvevan.strong.browser.tabs.TabsDesktopView;

public final class TabsLongClickListener implements View.OnLongClickListener {
    public final ViewGroup group;
    public final int index;

    public TabsLongClickListener(ViewGroup viewGroup, int i) {
        this.index = i;
        this.group = viewGroup;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.index) {
            case 0:
                // The cast throws ClassCastException if the group's type does not match the index
                // it was paired with.
                return TabsBottomView.onButtonLongClicked((TabsBottomView) this.group, view);
            default:
                return TabsDesktopView.onButtonLongClicked((TabsDesktopView) this.group, view);
        }
    }
}
