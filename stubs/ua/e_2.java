// Stand-in for Firebase's component graph node (obfuscated name the project calls): a = component, b = what it depends on, c = what depends on it.
package ua;

import java.util.HashSet;

public final class e_2 {
    public final a_2<?> a;
    public final HashSet<e_2> b = new HashSet<>();
    public final HashSet<e_2> c = new HashSet<>();

    public e_2(a_2<?> a) { this.a = a; }
}
