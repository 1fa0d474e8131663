package app.dispatch2;

import android.os.Handler;

import events.EventSink;
import app.futures.RequestHandle;
import runnables.DispatchRunnable;

public final class ListenerDispatcher {
    public final Handler handler;
    public final EventSink dispatcher;

    public ListenerDispatcher(Handler handler, EventSink dispatcher) {
        this.handler = handler;
        this.dispatcher = dispatcher;
    }

    public void dispatch(RequestHandle finished) {
        // Take and release the handle's monitor before handing it over to the handler thread.
        synchronized (finished) {
        }

        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new DispatchRunnable(this, finished, 1));
        }
    }
}
