/*
 * Supplies the path of one of two files in the app's private files directory, chosen by kind.
 */
package app.network;

import android.app.Application;

import java.io.File;

import pc.Supplier;

/** The module's files: 0 the ad blocker's stored filter, 1 the downloaded hosts file. */
public final class NavigatorFactory implements Supplier {
    public final AppModule module;
    public final Supplier application;
    public final int kind;

    public NavigatorFactory(AppModule module, Supplier application, int kind) {
        this.module = module;
        this.application = application;
        this.kind = kind;
    }

    @Override
    public Object get() {
        Application app = (Application) application.get();
        // kind 0 gives "bloom_filter", and any other kind gives "hosts". Only the File path is
        // made here; nothing is created or read on disk.
        return new File(app.getFilesDir(), kind == 0 ? "bloom_filter" : "hosts");
    }
}
