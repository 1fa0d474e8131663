package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor of the hosts and suggestion clients: marks each network response as cacheable
 * for the given number of seconds, so the client's disk cache keeps it that long.
 */
public final class CacheInterceptor implements Interceptor {
    public final long maxAgeSeconds;

    public CacheInterceptor(long maxAgeSeconds) {
        this.maxAgeSeconds = maxAgeSeconds;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .header("Cache-Control", "public, max-age=" + maxAgeSeconds)
                .removeHeader("Pragma")
                .build();
    }
}
