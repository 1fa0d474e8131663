package flow.coroutines;

import coroutines.Continuation2;

public interface SuspendingCollector {
    /**
     * Receives one value; the continuation lets it suspend the caller.
     */
    Object collect(Object obj, Continuation2 continuation2);
}
