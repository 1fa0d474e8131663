// Stand-in for Firebase's component graph key (obfuscated name the project calls): an interface and whether it is a set provider.
package ua;

public final class f_2 {
    public final o<?> a;
    public final boolean b;

    public f_2(o<?> a, boolean b) { this.a = a; this.b = b; }

    @Override public boolean equals(Object other) {
        return other instanceof f_2 && ((f_2) other).a.equals(a) && ((f_2) other).b == b;
    }
    @Override public int hashCode() { return a.hashCode() * 31 + (b ? 1 : 0); }
}
