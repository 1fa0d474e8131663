/*
 * Minimal queue contract of offer, poll, isEmpty and clear, without size.
 */
package queues;

public interface SimpleQueue {
    void clear();

    boolean isEmpty();

    boolean offer(Object value);

    Object poll();
}
