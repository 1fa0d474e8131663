/*
 * Builds an OkHttpClient with a disk cache and a CacheInterceptor, and the mode chosen at
 * construction selects one of two configurations. It is a Callable, so whoever holds it decides
 * when the client is built. Each call creates a new client and Cache over the same directory.
 */
package app.network;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import app.core2.StateKeys;

public final class HostsCacheClientFactory implements Callable {
    public final int mode;

    public final Application application;

    public final AppModule component;

    public HostsCacheClientFactory(Application application, AppModule appComponent, int mode) {
        this.mode = mode;
        this.application = application;
        this.component = appComponent;
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        Context context = this.application;
        // Mode 0 gives the hosts_cache setup. Every other value, including negative ones, falls to
        // default.
        switch (mode) {
            case 0: {
                // 365 days is 31,536,000 seconds, passed to the interceptor as its max age.
                long cacheMaxAge = TimeUnit.DAYS.toSeconds(365L);
                final CacheInterceptor cacheInterceptor = new CacheInterceptor(cacheMaxAge);
                final File cacheFile = new File(context.getCacheDir(), "hosts_cache");
                String stateKey = StateKeys.defaultKey;

                // 5 << 20 is 5,242,880 bytes, a 5 MiB cache limit.
                return
                        new OkHttpClient.Builder()
                                .cache(new Cache(cacheFile, 5 << 20L))
                                .addNetworkInterceptor(cacheInterceptor)
                                .build();
            }
            // The suggestion client uses a 1-day max age (86,400 seconds) and a 1 << 20 =
            // 1,048,576-byte cache under suggestion_responses.
            default: {
                long cacheMaxAge2 = TimeUnit.DAYS.toSeconds(1L);

                File cacheFile2 = new File(context.getCacheDir(), "suggestion_responses");
                String stateKey = StateKeys.defaultKey;
                final CacheInterceptor cacheInterceptor2 = new CacheInterceptor(cacheMaxAge2);

                return
                        new OkHttpClient.Builder()
                                .cache(new Cache(cacheFile2, 1 << 20L))
                                .addNetworkInterceptor(cacheInterceptor2)
                                .build();
            }
        }
    }
}
