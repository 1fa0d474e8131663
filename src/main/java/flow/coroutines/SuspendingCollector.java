/*
 * A suspending sink taking one value plus the caller's continuation.
 */
package flow.coroutines;

import kotlin.coroutines.Continuation;

public interface SuspendingCollector {
    Object collect(Object obj, Continuation continuation2);
}
