package text;

/**
 * String building and exception helpers (also reached as app.files/app.errors.ExceptionUtils): [joinInto] appends the
 * separator and the two parts to the builder; the concat forms put the parts around a number; [toThrowable] answers
 * the throwable to throw for a value no branch expected.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static String joinInto(String separator, String first, String second, StringBuilder builder) {
        builder.append(separator);
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** prefix + number + suffix. */
    public static String concat(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    /** prefix + number. */
    public static String concat(int number, String prefix) {
        return prefix + number;
    }

    /** first + second. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** The value itself when it is a Throwable, else an IllegalStateException naming it. */
    public static Throwable toThrowable(Object value) {
        if (value instanceof Throwable) {
            return (Throwable) value;
        }
        return new IllegalStateException("Unexpected value: " + value);
    }
}
