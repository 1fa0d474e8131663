package queues;

import publishers.TaskSubscriber;

/**
 * A TaskSubscriber that can also be handed single values through tryAccept.
 */
public interface ValueQueue extends TaskSubscriber {
    boolean tryAccept(Object value);
}
