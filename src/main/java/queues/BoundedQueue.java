package queues;

import subscriptions.StreamSubscription;

/**
 * Merges SizedQueue and StreamSubscription into one type without adding methods.
 */
public interface BoundedQueue extends SizedQueue, StreamSubscription {
}
