// Stand-in for Firebase's Component (obfuscated name the project calls): a = name, b = provided interfaces, c = dependencies,
// d = instantiation, e = type (0 = value), f = factory, g = published events.
package ua;

import java.util.Set;

public final class a_2<T> {
    public final String a;
    public final Set<o<? super T>> b;
    public final Set<g_2> c;
    public final int d;
    public final int e;
    public final c_2<T> f;
    public final Set<Class<?>> g;

    public a_2(String a, Set<o<? super T>> b, Set<g_2> c, int d, int e, c_2<T> f, Set<Class<?>> g) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g;
    }

    @Override public String toString() { return "Component<" + b + ">"; }
}
