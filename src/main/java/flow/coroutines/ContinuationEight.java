/*
 * Coroutine frame for a SuspendingSource's consume: invokeSuspend saves the resumed value, sets
 * label's sign bit to mark a resumption and re-enters consume with this frame; widget keeps a
 * collector across suspension.
 */
package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationEight extends ContinuationImpl {
    public final SuspendingSource source;

    public Object result;

    public int label;
    public SuspendingCollector widget;

    public ContinuationEight(SuspendingSource chainedFlow, ContinuationImpl continuationFrame) {
        super(continuationFrame);
        this.source = chainedFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.consume(null, this);
    }
}
