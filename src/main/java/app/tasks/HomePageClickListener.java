/*
 * Routes a view click to one of three static HomePageView handlers, passing the home page, the
 * stored context and the clicked view. The kind set at construction selects the handler: 0 and 1
 * each have their own, and every other value falls to onGuideClip40Click.
 */
package app.tasks;

import android.content.Context;
import android.view.View;

import dv.ixvevan.strong.main.HomePageView;

public final class HomePageClickListener implements View.OnClickListener {
    public final int kind;
    public final HomePageView view;
    public final Context context;

    public HomePageClickListener(HomePageView homePageView, Context context, int i) {
        this.kind = i;
        this.view = homePageView;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HomePageView.onGuideClip10Click(this.view, this.context, view);
                return;
            case 1:
                HomePageView.onGuideClip19Click(this.view, this.context, view);
                return;
            default:
                HomePageView.onGuideClip40Click(this.view, this.context, view);
                return;
        }
    }
}
