/*
 * Sized queue that is also a Reactive Streams Subscription, adding request and cancel.
 */
package queues;

import org.reactivestreams.Subscription;

public interface BoundedQueue extends SizedQueue, Subscription {
}
