// Stand-in for Firebase's component Dependency (obfuscated name the project calls): a = interface, b = kind (2 = set), c = injection (0 = direct).
package ua;

public final class g_2 {
    public final o<?> a;
    public final int b;
    public final int c;

    public g_2(o<?> a, int b, int c) { this.a = a; this.b = b; this.c = c; }
}
