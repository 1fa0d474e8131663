// Stand-in for Firebase's component-runtime Qualified type (obfuscated name the project calls): a key for an interface.
package ua;

public final class o<T> {
    public final Class<T> type;

    private o(Class<T> type) { this.type = type; }

    public static <T> o<T> a(Class<T> type) { return new o<>(type); }

    @Override public boolean equals(Object other) { return other instanceof o && ((o<?>) other).type.equals(type); }
    @Override public int hashCode() { return type.hashCode(); }
    @Override public String toString() { return type.getName(); }
}
