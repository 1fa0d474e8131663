package flow.coroutines;

import kotlin.coroutines.Continuation;

import events.Slot;
import events.SlotOwner;

import jobs.ResumableTask;

public final class SlotState extends Slot {
    // Negative while the slot is free.
    public long index;

    public ResumableTask pending;

    @Override
    public final boolean allocate(SlotOwner slotOwner) {
        ReplayBuffer buffer = (ReplayBuffer) slotOwner;
        long currentIndex = this.index;
        if (currentIndex >= 0) {
            return false;
        }
        long replayIndex = buffer.replayIndex;
        if (replayIndex < buffer.minCollectorIndex) {
            buffer.minCollectorIndex = replayIndex;
        }
        this.index = replayIndex;
        return true;
    }

    @Override
    public final Continuation[] free(SlotOwner slotOwner) {
        ReplayBuffer buffer = (ReplayBuffer) slotOwner;
        // Old index is read before the reset because the buffer needs it.
        long currentIndex = this.index;
        this.index = -1L;
        this.pending = null;
        return buffer.updateCollectorIndex(currentIndex);
    }
}
