/*
 * Resuming stores the value in result, sets label's sign bit to signal resumption and re-enters
 * FlowKt.emitAll with only this frame, so the suspended call restarts from the step held in label.
 */
package flow.coroutines;

import kotlinx.coroutines.channels.ReceiveChannel;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Holds the collector, channels and flag across suspensions of FlowKt.emitAll (a channel emitted into a collector).
 */
public final class ContinuationThree extends ContinuationImpl {
    public SuspendingCollector collector;

    public ReceiveChannel producer;

    public ReceiveChannel consumer;

    public boolean flag;

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowKt.emitAll((FlowCollector) null, (ReceiveChannel) null, this);
    }

    /**
     * The given continuation is the caller's frame, resumed once emitAll finishes.
     */
    public ContinuationThree(Continuation continuation2) {
        super(continuation2);
    }
}
