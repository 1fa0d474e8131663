/*
 * Pairs a Handler with a video renderer listener. dispatch posts a DispatchRunnable carrying this
 * dispatcher, the given decoder counters and the constant 1 to that handler's thread.
 */
package app.dispatch2;

import android.os.Handler;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import runnables.DispatchRunnable;

public final class ListenerDispatcher {
    public final Handler handler;
    public final VideoRendererEventListener dispatcher;

    public ListenerDispatcher(Handler handler, VideoRendererEventListener dispatcher) {
        this.handler = handler;
        this.dispatcher = dispatcher;
    }

    public void dispatch(DecoderCounters finished) {
        // Take and release the handle's monitor before handing it over to the handler thread.
        synchronized (finished) {
        }

        Handler handler = this.handler;
        // With no handler nothing is posted, and the counters go nowhere.
        if (handler != null) {
            handler.post(new DispatchRunnable(this, finished, 1));
        }
    }
}
