/*
 * Two-object task that serves two unrelated callers through the type field. As an Executable it
 * asks the scheduler's workScheduler to schedule the stored TransportContext. As a ListenerSet
 * event it reports a position discontinuity to each Player.Listener.
 */
package app.browser.ui;

import app.eventstore.UploadScheduler;
import app.sync.Executable;
import app.transport.TransportContext;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Field types depend on the call used. execute needs an UploadScheduler and a TransportContext;
 * invoke needs two Player.PositionInfo values.
 */
public final class PairedTask implements Executable, ListenerSet.Event {
    public final int type;
    public final Object first;
    public final Object second;

    public PairedTask(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    public final Object execute() {
        TransportContext persistedEvent = (TransportContext) this.second;
        int i = this.type;
        ((UploadScheduler) this.first).workScheduler.schedule(persistedEvent, i + 1, false);
        return null;
    }

    public final void invoke(Object obj) {
        ((Player.Listener) obj).onPositionDiscontinuity((Player.PositionInfo) this.first, (Player.PositionInfo) this.second, this.type);
    }

    /**
     * Takes its arguments in a different order from the other constructor: scheduler, context,
     * then type.
     */
    public PairedTask(UploadScheduler requestSession, TransportContext persistedEvent, int i) {
        this.first = requestSession;
        this.second = persistedEvent;
        this.type = i;
    }
}
