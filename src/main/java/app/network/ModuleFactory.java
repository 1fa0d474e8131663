/*
 * Supplies one of two Android services for the module, chosen by kind from the Application that
 * the application supplier gives.
 */
package app.network;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import hosts.HostsDatabase;
import pc.Supplier;

/** The module's providers: 0 the blocked hosts database, 1 the ConnectivityManager. */
public final class ModuleFactory implements Supplier {
    public final AppModule module;
    public final Supplier application;
    public final int kind;

    public ModuleFactory(AppModule module, Supplier application, int kind) {
        this.module = module;
        this.application = application;
        this.kind = kind;
    }

    @Override
    public Object get() {
        Application app = (Application) application.get();
        // kind 0 builds a new HostsDatabase on each get(). Every other kind value, not only 1,
        // gives the system ConnectivityManager.
        if (kind == 0) {
            return new HostsDatabase(app);
        }
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
