/*
 * Builds a new store object on each call to get, chosen by kind, from the Application that the
 * source supplier yields. Kind 0 gives an AllowListDatabase, 1 a BookmarkDatabase, 2 a
 * ReceiverRegistry, and any other value a HistoryDbHelper.
 */
package app.factory;

import android.app.Application;

import bookmarkdb.BookmarkDatabase;

import allowlist.AllowListDatabase;

import pc.Supplier;

import downloads.ReceiverRegistry;

import history.HistoryDbHelper;

import holders.ApplicationHolder;

public final class ServiceFactory implements Supplier {
    public final Supplier source;
    public final int kind;
    public ServiceFactory(ApplicationHolder source, int kind) {
        this.kind = kind;
        this.source = source;
    }
    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                // The supplier must yield an Application or this cast throws ClassCastException,
                // and the same holds in every branch; nothing is cached, so two calls give two
                // instances.
                Application app = (Application) this.source.get();
                return new AllowListDatabase(app);
            }
            case 1: {
                Application app = (Application) this.source.get();
                return new BookmarkDatabase(app);
            }
            case 2: {
                Application app = (Application) this.source.get();
                return new ReceiverRegistry(app);
            }
            default:
                Application app = (Application) this.source.get();
                return new HistoryDbHelper(app);
        }
    }
}
