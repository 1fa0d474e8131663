/*
 * Builds a suggestion request for a given URL. Each request gets an Accept-Charset UTF-8 header
 * and the CacheControl supplied at construction, so all its requests share one caching policy.
 */
package app.network;

import search.suggest.RequestFactory;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Request;

public final class CacheControlHolder implements RequestFactory {
    public final CacheControl cacheControl;

    public CacheControlHolder(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }

    @Override
    public Request createSuggestionsRequest(HttpUrl httpUrl) {
        return new Request.Builder().url(httpUrl).addHeader("Accept-Charset", "UTF-8").cacheControl(cacheControl).build();
    }
}
