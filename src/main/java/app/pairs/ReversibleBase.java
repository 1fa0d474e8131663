/*
 * Abstract pair of string accessors, a source and a target, for subclasses to supply.
 */
package app.pairs;

public abstract class ReversibleBase {
    public abstract String getSource();
    public abstract String getTarget();
}
