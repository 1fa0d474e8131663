package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import sources.ChainedFlow;

public final class ContinuationEight extends ContinuationImpl {
    public final ChainedFlow source;

    public Object result;

    public int label;
    public androidx.slidingpanelayout.widget.d_2 widget;

    public ContinuationEight(ChainedFlow chainedFlow, ContinuationImpl continuationFrame) {
        super(continuationFrame);
        this.source = chainedFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, leaving the lower bits free for the state label.
        this.label |= Integer.MIN_VALUE;
        return this.source.consume(null, this);
    }
}
