/*
 * Extends SimpleQueue with a count of the elements it holds.
 */
package queues;

public interface SizedQueue extends SimpleQueue {
    int size();
}
