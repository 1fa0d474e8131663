package app.browser.ui;

import app.download.tasks.BackendRequest;
import app.events.PersistedEvent;
import app.listeners.Invokable;
import app.player.Player;
import app.player.ResponseData;
import app.sync.Executable;
import app.upload.RequestSession;

/**
 * Field types depend on the call used. execute needs a RequestSession and a PersistedEvent; invoke
 * needs two ResponseData values.
 */
public final class PairedTask implements Executable, Invokable {
    public final int type;
    public final Object first;
    public final Object second;

    public PairedTask(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    public final Object execute() {
        PersistedEvent persistedEvent = (PersistedEvent) this.second;
        int i = this.type;
        ((BackendRequest) ((RequestSession) this.first).request).schedule(persistedEvent, i + 1, false);
        return null;
    }

    public final void invoke(Object obj) {
        ((Player) obj).onDataChanged((ResponseData) this.first, (ResponseData) this.second, this.type);
    }

    /**
     * Takes the same values as the first constructor, but with the type last instead of first.
     */
    public PairedTask(RequestSession requestSession, PersistedEvent persistedEvent, int i) {
        this.first = requestSession;
        this.second = persistedEvent;
        this.type = i;
    }
}
