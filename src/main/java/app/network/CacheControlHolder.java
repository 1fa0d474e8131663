package app.network;

import caching.CacheStrategy;

import okhttp3.CacheControl;

/**
 * Wraps an OkHttp CacheControl so it can be passed where a CacheStrategy is expected.
 */
public final class CacheControlHolder implements CacheStrategy {
    public final CacheControl cacheControl;

    public CacheControlHolder(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }
}
