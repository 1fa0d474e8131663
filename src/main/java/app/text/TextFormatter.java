package app.text;

/** String building helpers of the compiled toString methods. */
public final class TextFormatter {
    private TextFormatter() {
    }

    /** Appends value, then suffix, to sb and answers its text. */
    public static String appendWithSuffix(String suffix, int value, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
