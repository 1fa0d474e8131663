package runnables;

import app.dispatch2.ListenerDispatcher;

import com.google.android.exoplayer2.decoder.DecoderCounters;

/**
 * A task that a {@link ListenerDispatcher} posts to its handler. Kind 1 (the one constructed): the
 * decoder counters are final, so the listener is told that the video renderer is disabled.
 */
public final class DispatchRunnable implements Runnable {
    public final ListenerDispatcher owner;
    public final Object data;
    public final int kind;

    public DispatchRunnable(ListenerDispatcher owner, Object data, int kind) {
        this.owner = owner;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        DecoderCounters counters = (DecoderCounters) this.data;
        // Takes the counters' monitor so that the updates made on the playback thread are seen here.
        counters.ensureUpdated();
        this.owner.dispatcher.onVideoDisabled(counters);
    }
}
