/*
 * Holds two strings fixed at construction. getTarget and getTitle both return the first and
 * getSource returns the second. ROOT is a shared empty instance of the concrete subclass.
 */
package app.pairs;

public abstract class ReversiblePair extends ReversiblePairBase {
    public final String first;
    public final String second;
    public static final ReversiblePair ROOT = new EmptyReversiblePair("", "");

    public ReversiblePair(String key, String value) {
        this.first = key;
        this.second = value;
    }

    @Override
    public String getSource() {
        return second;
    }

    /** The folder's title (its name). */
    public String getTitle() {
        return first;
    }

    @Override
    public String getTarget() {
        return first;
    }
}
