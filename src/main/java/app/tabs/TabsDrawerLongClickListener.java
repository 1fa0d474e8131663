/*
 * Sends a long click to one of two static TabsDrawerView handlers: index 0 picks the first and any
 * other index the second. The handler's boolean becomes the long-click result, where true marks
 * the event consumed.
 */
package app.tabs;

import android.view.View;

import dv.ixvevan.strong.browser.tabs.TabsDrawerView;

public final class TabsDrawerLongClickListener implements View.OnLongClickListener {
    public final int index;
    public final TabsDrawerView view;

    public TabsDrawerLongClickListener(TabsDrawerView tabsDrawerView, int i) {
        this.index = i;
        this.view = tabsDrawerView;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.index) {
            case 0:
                return TabsDrawerView.onFirstButtonLongClicked(this.view, view);
            default:
                return TabsDrawerView.onSecondButtonLongClicked(this.view, view);
        }
    }
}
