/*
 * Receives a Site from a list adapter and acts on it by kind: 0 and 1 delegate to HomePageView's
 * static item-click handlers and return their result, and any other value shows the site's details
 * through the page's site-clicked listener.
 */
package app.tasks;

import app.browser.ui.BrowserActivity;
import dv.ixvevan.strong.main.HomePageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomePageSiteCallback implements Function1 {
    public final int kind;
    public final HomePageView view;

    public HomePageSiteCallback(HomePageView homePageView, int i) {
        this.kind = i;
        this.view = homePageView;
    }

    @Override
    public final Object invoke(Object obj) {
        Site site = (Site) obj;
        switch (this.kind) {
            case 0:
                return HomePageView.onOtherItemClick(this.view, site);
            case 1:
                return HomePageView.onShortDramaItemClick(this.view, site);
            default:
                // Nothing happens when no listener is set; a set listener must be a
                // BrowserActivity or the cast throws ClassCastException.
                home.HomeSiteClickedListener browserActivity = this.view.getOnSiteClickedListener();
                if (browserActivity != null) {
                    ((BrowserActivity) browserActivity).showSiteDetails(site);
                }
                return Unit.INSTANCE;
        }
    }
}
