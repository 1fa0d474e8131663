/*
 * Resuming stores the value in result, ORs Integer.MIN_VALUE into label so consume treats the call
 * as a resumption, and re-enters source.consume with this frame; upstream, collector and item keep
 * the step's locals.
 */
package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame for suspended consume calls of a chained flow.
 */
public final class ContinuationSix extends ContinuationImpl {
    public final SuspendingSource source;

    public SuspendingSource upstream;

    public Object result;

    public int label;
    public SuspendingCollector collector;
    public Object item;

    public ContinuationSix(SuspendingSource chainedFlow, ContinuationImpl continuationFrame) {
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
