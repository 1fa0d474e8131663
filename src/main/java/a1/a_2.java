package a1;

/**
 * The outlined throw of a listener call whose listener type no class of the app implements: a non-null
 * listener fails the cast (ClassCastException), a null one fails the call (NullPointerException).
 */
public final class a_2 {
    private a_2() {}

    public static RuntimeException d(Object listener) {
        return listener != null ? new ClassCastException() : new NullPointerException();
    }
}
