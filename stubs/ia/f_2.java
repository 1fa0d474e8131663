// Stand-in for an internal name of Play Core (not served by Maven Central): its injector's once-only provider wrapper; the stand-in hands the provider back as it is.
package ia;

public final class f_2 {
    private f_2() {}

    public static <T> T b(T provider) {
        return provider;
    }
}
