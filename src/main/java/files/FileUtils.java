package files;

/**
 * Joins three strings into one, in a builder sized to the given capacity.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static String format(int capacity, String first, String second, String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    /** Appends the three parts to the builder. */
    public static StringBuilder appendAll(String first, String second, String third, StringBuilder builder) {
        return builder.append(first).append(second).append(third);
    }

    /** The two parts joined. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
