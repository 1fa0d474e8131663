package app.network;

import android.app.Application;

import io.reactivex.Single;
import pc.Supplier;

/** The cached OkHttp clients, built off the caller's thread: 0 the hosts client, 1 the suggestions client. */
public final class ClientFactory implements Supplier {
    public final AppModule module;
    public final Supplier application;
    public final int kind;

    public ClientFactory(AppModule module, Supplier application, int kind) {
        this.module = module;
        this.application = application;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return Single.fromCallable(new HostsCacheClientFactory((Application) application.get(), module, kind));
    }
}
