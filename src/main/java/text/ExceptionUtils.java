package text;

/** String building helper: appends the separator and the two parts to the builder and answers the text. */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static String joinInto(String separator, String first, String second, StringBuilder builder) {
        builder.append(separator);
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
