/*
 * Dispatches a click to one of six static TabsDrawerView handlers, picked by the index given at
 * construction. Each handler receives the stored drawer view and the clicked view. One class
 * serves several buttons, so the index passed when the listener is attached decides which handler
 * runs.
 */
package app.tabs;

import android.view.View;

import dv.ixvevan.strong.browser.tabs.TabsDrawerView;

public final class TabsDrawerClickListener implements View.OnClickListener {
    public final int index;
    public final TabsDrawerView view;

    public TabsDrawerClickListener(TabsDrawerView tabsDrawerView, int i) {
        this.index = i;
        this.view = tabsDrawerView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                TabsDrawerView.onFirstButtonClicked(this.view, view);
                return;
            case 1:
                TabsDrawerView.onSecondButtonClicked(this.view, view);
                return;
            case 2:
                TabsDrawerView.onThirdButtonClicked(this.view, view);
                return;
            case 3:
                TabsDrawerView.onFourthButtonClicked(this.view, view);
                return;
            case 4:
                TabsDrawerView.onFifthButtonClicked(this.view, view);
                return;
            // Any index outside 0 to 4 reaches the sixth handler.
            default:
                TabsDrawerView.onSixthButtonClicked(this.view, view);
                return;
        }
    }
}
