// Stand-in: the Firebase components library's internal precondition helper (obfuscated name), called member only.
package tf;

public final class a0_2 {
    private a0_2() {
    }

    /** Throws a NullPointerException with the message when the value is null; answers the value. */
    public static <T> T b(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
