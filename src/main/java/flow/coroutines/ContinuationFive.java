/*
 * Coroutine frame for a SuspendingSource's consume that also keeps a collector and a value between
 * suspensions; invokeSuspend records the resumed result, marks label with its sign bit and
 * re-enters consume with itself.
 */
package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ContinuationFive extends ContinuationImpl {
    public final SuspendingSource source;

    public Object result;

    public int label;

    public Object value;
    public SuspendingCollector collector;

    public ContinuationFive(SuspendingSource sourceFlow, Continuation continuation2) {
        super(continuation2);
        this.source = sourceFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.consume(null, this);
    }
}
