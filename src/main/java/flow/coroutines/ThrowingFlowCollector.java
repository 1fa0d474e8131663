/*
 * Collector whose every collect throws the Throwable given at construction, unwrapped even when
 * checked, ignoring the value and continuation.
 */
package flow.coroutines;

import kotlin.coroutines.Continuation;

public final class ThrowingFlowCollector implements SuspendingCollector {
    public final Throwable throwable;

    public ThrowingFlowCollector(Throwable th) {
        this.throwable = th;
    }

    @Override
    public final Object collect(Object obj, Continuation continuation2) {
        // A null throwable makes this throw raise NullPointerException instead.
        throw ThrowingFlowCollector.<RuntimeException>sneakyThrow(this.throwable);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
