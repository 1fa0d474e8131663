/*
 * Empty abstract layer between ReversibleBase and ReversiblePair that adds no members.
 */
package app.pairs;

public abstract class ReversiblePairBase extends ReversibleBase {
}
