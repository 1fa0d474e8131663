/*
 * Retrofit converter that turns any value into a plain-text UTF-8 request body using its string
 * form; the media type is parsed once and the stateless INSTANCE is shared.
 */
package converters;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class RequestBodyConverter implements Converter {
    public static final RequestBodyConverter INSTANCE;
    public static final MediaType TEXT_PLAIN;

    static {
        RequestBodyConverter requestBodyConverter = new RequestBodyConverter();
        INSTANCE = requestBodyConverter;
        TEXT_PLAIN = MediaType.get("text/plain; charset=UTF-8");
    }

    @Override
    public final Object convert(Object value) {
        return RequestBody.create(TEXT_PLAIN, String.valueOf(value));
    }
}
