/*
 * Routes a click to one of four static TabsBottomView handlers, chosen by the index fixed at
 * construction. Each handler receives the stored TabsBottomView and the clicked view.
 */
package app.tabs;

import android.view.View;

import dv.ixvevan.strong.browser.tabs.TabsBottomView;

public final class TabsBottomClickListener implements View.OnClickListener {
    public final int index;
    public final TabsBottomView view;

    public TabsBottomClickListener(TabsBottomView tabsBottomView, int i) {
        this.index = i;
        this.view = tabsBottomView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                TabsBottomView.onFirstButtonClicked(this.view, view);
                return;
            case 1:
                TabsBottomView.onSecondButtonClicked(this.view, view);
                return;
            case 2:
                TabsBottomView.onThirdButtonClicked(this.view, view);
                return;
            // Every index other than 0, 1 or 2, including negative ones, reaches the fourth
            // handler.
            default:
                TabsBottomView.onFourthButtonClicked(this.view, view);
                return;
        }
    }
}
