/*
 * Routes a click to one of four static HomePageView handlers, passing the home page, the stored
 * text view and the clicked view. Kind 0 handles a quick link, 1 a category, 2 a tag label, and
 * every other value a tab label, so an unexpected kind still ends in onTabLabelClick.
 */
package app.tasks;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import dv.ixvevan.strong.main.HomePageView;

public final class HomePageTextClickListener implements View.OnClickListener {
    public final int kind;
    public final HomePageView view;
    public final AppCompatTextView textView;

    public HomePageTextClickListener(HomePageView homePageView, AppCompatTextView appCompatTextView, int i) {
        this.kind = i;
        this.view = homePageView;
        this.textView = appCompatTextView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HomePageView.onQuickLinkClick(this.view, this.textView, view);
                return;
            case 1:
                HomePageView.onCategoryClick(this.view, this.textView, view);
                return;
            case 2:
                HomePageView.onTagLabelClick(this.view, this.textView, view);
                return;
            default:
                HomePageView.onTabLabelClick(this.view, this.textView, view);
                return;
        }
    }
}
