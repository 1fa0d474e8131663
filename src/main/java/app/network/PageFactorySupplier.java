package app.network;

import android.app.Application;

import history.HistoryPageFactory;
import homepage.HomePageFactory;
import pc.Supplier;

/**
 * The page factories: 10 the history page (list reader, application, history store), 11 the home
 * page (application, search engines, page reader).
 */
public final class PageFactorySupplier implements Supplier {
    public final Supplier first;
    public final Supplier second;
    public final Supplier third;
    public final int kind;

    public PageFactorySupplier(Supplier first, Supplier second, Supplier third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        if (kind == 10) {
            return new HistoryPageFactory((Application) second.get());
        }
        return new HomePageFactory((Application) first.get());
    }
}
