/*
 * A marker subtype of SimpleQueue that adds no members of its own.
 */
package queues;

public interface Queue extends SimpleQueue {
}
