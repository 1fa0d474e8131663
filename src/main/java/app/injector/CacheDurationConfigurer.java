/*
 * Kotlin one-argument callback that configures a PostRequest: it enables caching, sets the cache
 * valid time from durationType, then sets the URL to cacheKey and the JSON body to cacheValue, and
 * returns Unit.
 */
package app.injector;

import app.request.PostRequest;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CacheDurationConfigurer implements Function1 {
    // 0 keeps the entry for two hours, anything else for one day.
    public final int durationType;
    public final String cacheKey;
    public final String cacheValue;

    /**
     * Argument order is key, value, then duration type, which differs from the field order.
     */
    public CacheDurationConfigurer(String str, String str2, int i2) {
        this.durationType = i2;
        this.cacheKey = str;
        this.cacheValue = str2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.durationType;
        // A non-PostRequest argument throws ClassCastException.
        PostRequest builder = (PostRequest) obj;
        // Both branches make the same four calls in the same order and differ only in the valid
        // time.
        switch (i2) {
            case 0:
                builder.useCache();
                builder.setCacheValidTime(2L, TimeUnit.HOURS);
                builder.setUrl(this.cacheKey);
                builder.json(this.cacheValue);
                return Unit.INSTANCE;
            default:
                builder.useCache();
                builder.setCacheValidTime(1L, TimeUnit.DAYS);
                builder.setUrl(this.cacheKey);
                builder.json(this.cacheValue);
                return Unit.INSTANCE;
        }
    }
}
