package flow.coroutines;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.flow.SharedFlowImpl;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot;

public final class SlotState extends AbstractSharedFlowSlot<SharedFlowImpl> {
    // Negative while the slot is free.
    public long index = -1L;

    public CancellableContinuationImpl pending;

    @Override
    public final boolean allocateLocked(SharedFlowImpl slotOwner) {
        SharedFlowImpl buffer = slotOwner;
        long currentIndex = this.index;
        if (currentIndex >= 0) {
            return false;
        }
        // The new collector starts at the replay index, which the flow also takes as its lowest
        // collector index when it is lower (the fields are private to the flow).
        this.index = buffer.updateNewCollectorIndexLocked$kotlinx_coroutines_core();
        return true;
    }

    @Override
    public final Continuation[] freeLocked(SharedFlowImpl slotOwner) {
        SharedFlowImpl buffer = slotOwner;
        // Old index is read before the reset because the buffer needs it.
        long currentIndex = this.index;
        this.index = -1L;
        this.pending = null;
        return buffer.updateCollectorIndexLocked$kotlinx_coroutines_core(currentIndex);
    }
}
