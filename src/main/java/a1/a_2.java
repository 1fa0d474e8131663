package a1;

/** App helper under an obfuscated name: d(value) answers the throwable for a value no branch expected. */
public final class a_2 {
    private a_2() {
    }

    public static Throwable d(Object value) {
        return text.ExceptionUtils.toThrowable(value);
    }
}
