package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import events.FlowState;

import sources.ChainedFlow;

/**
 * Frame for suspended ChainedFlow.consume calls.
 */
public final class ContinuationSix extends ContinuationImpl {
    public final ChainedFlow source;

    public ChainedFlow upstream;

    public Object result;

    public int label;
    public SuspendingCollector collector;
    public FlowState item;

    public ContinuationSix(ChainedFlow chainedFlow, ContinuationImpl continuationFrame) {
        super(continuationFrame);
        this.source = chainedFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume of this frame; the lower bits keep the state label.
        this.label |= Integer.MIN_VALUE;
        return this.source.consume(null, this);
    }
}
