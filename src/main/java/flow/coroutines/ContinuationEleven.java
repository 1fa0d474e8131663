/*
 * Coroutine frame for collecting a MutableStateFlow: resuming stores the value in result, sets
 * label's sign bit and calls the flow's collect again with this frame; the mutable fields keep the
 * collector, slot, job and value between suspensions.
 */
package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

public final class ContinuationEleven extends ContinuationImpl {
    public final MutableStateFlow holder;

    public MutableStateFlow current;

    public SuspendingCollector collector;

    public AbstractSharedFlowSlot slotHolder;

    public Job job;
    public Object value;

    public Object result;

    public int label;

    public ContinuationEleven(MutableStateFlow stateHolder, ContinuationImpl continuationFrame) {
        super(continuationFrame);
        this.holder = stateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The call's return is dropped and COROUTINE_SUSPENDED reported, since collecting a state
        // flow never completes normally.
        this.holder.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
