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
}
