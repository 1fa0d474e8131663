package web;

import initializer.HomePageInitializer;
import initializer.NoOpInitializer;
import pc.Supplier;

/**
 * Tab initializers: 1 the home page's (user preferences, start page and bookmark page
 * initializers); 0 one that leaves the tab as it is (the app has no downloads web page: its
 * download lists are screens of their own, and nothing reads this provider's object).
 */
public final class WebFactory implements Supplier {
    public final Supplier first;
    public final Supplier second;
    public final Supplier third;
    public final int kind;

    public WebFactory(Supplier first, Supplier second, Supplier third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 1) {
            return new HomePageInitializer();
        }
        return new NoOpInitializer();
    }
}
