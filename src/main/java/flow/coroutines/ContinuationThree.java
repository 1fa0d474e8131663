package flow.coroutines;

import channels.BufferedChannel;
import channels.ProducerChannel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Holds the collector, channels and flag across suspensions of PreferenceItem.emitAll.
 */
public final class ContinuationThree extends ContinuationImpl {
    public SuspendingCollector collector;

    public ProducerChannel producer;

    public BufferedChannel consumer;

    public boolean flag;

    public Object result;

    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; lower bits keep the state.
        this.label |= Integer.MIN_VALUE;
        return PreferenceItem.emitAll(null, null, false, this);
    }

    public ContinuationThree(Continuation continuation2) {
        super(continuation2);
    }
}
