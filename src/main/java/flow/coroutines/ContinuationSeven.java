/*
 * Frame for a SuspendingCollector's collect that keeps another pending collector and a state
 * object across suspension; invokeSuspend stores the result, sets label's sign bit and re-enters
 * collect on source with this frame.
 */
package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ContinuationSeven extends ContinuationImpl {
    public final SuspendingCollector source;

    public SuspendingCollector pending;

    public Object state;

    public Object result;

    public int label;

    public ContinuationSeven(SuspendingCollector forwardingCollector, Continuation continuation2) {
        super(continuation2);
        this.source = forwardingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.collect(null, this);
    }
}
