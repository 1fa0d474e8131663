/*
 * Suspending source consumed by handing it a collector and continuation.
 */
package flow.coroutines;

import kotlin.coroutines.Continuation;

public interface SuspendingSource {
    Object consume(SuspendingCollector suspendingCollector, Continuation continuation2);
}
