// Stand-in for an internal name of Play Integrity (com.google.android.play.core.integrity, not served by Maven Central): a provider that makes its value once.
package ia;

public final class f_2 {
    private f_2() {}

    /** The provider itself: the stand-in makes nothing lazily. */
    public static Object b(Object provider) { return provider; }
}
