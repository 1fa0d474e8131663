/*
 * Concrete ReversiblePair with nothing added; EMPTY is a shared instance with an empty key and
 * value.
 */
package app.pairs;

public final class EmptyReversiblePair extends ReversiblePair {
    public static final EmptyReversiblePair EMPTY = new EmptyReversiblePair("", "");

    public EmptyReversiblePair(String key, String value) {
        super(key, value);
    }
}
