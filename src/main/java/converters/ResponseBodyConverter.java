/*
 * Retrofit converter that reads the whole response body as text and parses it into the type picked
 * by the int passed at construction; the nine shared constants cover the boxed primitives and
 * String. Parse failures surface as the usual NumberFormatException, while read and length errors
 * are rethrown unwrapped.
 */
package converters;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ResponseBodyConverter implements Converter {
    public static final ResponseBodyConverter BOOLEAN;
    public static final ResponseBodyConverter BYTE;
    public static final ResponseBodyConverter CHARACTER;
    public static final ResponseBodyConverter DOUBLE;
    public static final ResponseBodyConverter FLOAT;
    public static final ResponseBodyConverter INTEGER;
    public static final ResponseBodyConverter LONG;
    public static final ResponseBodyConverter SHORT;
    public static final ResponseBodyConverter STRING;

    static {
        BOOLEAN = new ResponseBodyConverter(0);
        BYTE = new ResponseBodyConverter(1);
        CHARACTER = new ResponseBodyConverter(2);
        DOUBLE = new ResponseBodyConverter(3);
        FLOAT = new ResponseBodyConverter(4);
        INTEGER = new ResponseBodyConverter(5);
        LONG = new ResponseBodyConverter(6);
        SHORT = new ResponseBodyConverter(7);
        STRING = new ResponseBodyConverter(8);
    }

    // Selects the type the body text is parsed into.
    public final int type;

    public ResponseBodyConverter(int i2) {
        this.type = i2;
    }

    @Override
    public final Object convert(Object responseBody) {
        try {
            // The body is read once, up front, so a read failure is raised before the target type
            // is looked at.
            String string = ((ResponseBody) responseBody).string();
            switch (this.type) {
                case 0:
                    // Boolean parsing never fails: only "true", in any letter case, gives true,
                    // and any other text, such as "yes", gives false.
                    return Boolean.valueOf(string);
                case 1:
                    return Byte.valueOf(string);
                case 2:
                    // An empty body or one like "ab" (length 2) is rejected with an IOException
                    // rather than truncated.
                    if (string.length() == 1) {
                        return Character.valueOf(string.charAt(0));
                    }
                    throw new IOException("Expected body of length 1 for Character conversion but was " + string.length());
                case 3:
                    return Double.valueOf(string);
                case 4:
                    return Float.valueOf(string);
                case 5:
                    return Integer.valueOf(string);
                case 6:
                    return Long.valueOf(string);
                case 7:
                    return Short.valueOf(string);
                // Type 8 and any value outside 0..7 return the raw text.
                default:
                    return string;
            }
        } catch (Throwable thrown) {
            throw ResponseBodyConverter.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
