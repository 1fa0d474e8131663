/*
 * Frame for collecting a SharedFlowImpl: resumption saves the result, sets label's sign bit and
 * re-enters the flow's collect with this frame, keeping the collector, job and SlotState, whose
 * index tracks the collector's buffer position, across suspension.
 */
package flow.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.SharedFlowImpl;

public final class ContinuationTen extends ContinuationImpl {
    public final SharedFlowImpl queue;

    public SharedFlowImpl current;

    public SuspendingCollector collector;

    public SlotState slot;
    public Job job;

    public Object result;

    public int label;

    public ContinuationTen(SharedFlowImpl replayBuffer, ContinuationImpl continuationFrame) {
        super(continuationFrame);
        this.queue = replayBuffer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // COROUTINE_SUSPENDED is returned whatever collect returns.
        this.queue.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
