package flow.coroutines;

import coroutines.Continuation2;

public interface SuspendingSource {
    /**
     * Pushes values into the given collector; may suspend via the continuation.
     */
    Object consume(SuspendingCollector suspendingCollector, Continuation2 continuation2);
}
