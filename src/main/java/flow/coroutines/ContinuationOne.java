/*
 * Frame for a suspended collect on the collector held by a DispatchWrapper: resuming saves the
 * result, flags label with the sign bit and calls collect on the wrapper's target, which throws
 * ClassCastException unless it is a SuspendingCollector.
 */
package flow.coroutines;

import app.media.DispatchWrapper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;


public final class ContinuationOne extends ContinuationImpl {
    public final DispatchWrapper dispatchWrapper;

    public Object event;

    public int label;

    public Object result;

    public ContinuationOne(DispatchWrapper dispatchWrapper, ContinuationImpl continuationFrame) {
        super(continuationFrame);
        this.dispatchWrapper = dispatchWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ((SuspendingCollector) this.dispatchWrapper.target).collect(null, this);
    }
}
