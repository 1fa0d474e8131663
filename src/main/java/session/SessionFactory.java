/*
 * A Supplier whose get builds a new object on each call from the suppliers it was given, chosen by
 * kind. Kind 0 builds a SearchEngineProvider from all five suppliers; every other kind builds a
 * HostsDataSource from the third and second only.
 */
package session;

import android.app.Application;
import hosts.HostsDataSource;
import io.reactivex.Single;
import logging.DataStoreFactory;
import okhttp3.OkHttpClient;
import search.suggest.RequestFactory;
import logging.Logger;
import pc.Supplier;
import search.SearchEngineProvider;
import settings.SettingsStore;

/**
 * Providers by kind: 0 the search engines (user preferences, suggestion client, request factory,
 * application, logger), 1 the downloaded hosts file's source (preferences, file, logger, hosts client, application).
 */
public final class SessionFactory implements Supplier {
    public final Supplier preferences;
    public final Supplier second;
    public final Supplier third;
    public final Supplier fourth;
    public final Supplier fifth;
    public final int kind;

    public SessionFactory(Supplier preferences, Supplier second, Supplier third, Supplier fourth, Supplier fifth, int kind) {
        this.preferences = preferences;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                // Unchecked casts: each supplier must give the type it is cast to here, or get
                // throws ClassCastException.
                return new SearchEngineProvider((SettingsStore) preferences.get(), (Single<OkHttpClient>) second.get(),
                        (RequestFactory) third.get(), (Application) fourth.get(), (DataStoreFactory) fifth.get());
            default:
                // preferences, fourth and fifth are not read in this branch, and the second
                // supplier's value is passed uncast.
                return new HostsDataSource((Logger) third.get(), second.get());
        }
    }
}
