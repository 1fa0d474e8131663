// Stand-in for an internal name of Google Mobile Ads (play-services-ads, not served by Maven Central): an asynchronous codec input queue, with the members the app's merged handler (app.controls.MultiHandler, mode 3) uses.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public final class xz {
    /** Pool of buffer parameters. */
    public static final ArrayDeque<wz> g = new ArrayDeque<>();
    /** Lock around secure queueing. */
    public static final Object h = new Object();

    /** The codec. */
    public final MediaCodec a;
    /** The first error met while queueing. */
    public final AtomicReference<RuntimeException> d = new AtomicReference<>();
    /** Opened once the queue has run every earlier request. */
    public final Gate e = new Gate();

    public xz(MediaCodec codec) {
        this.a = codec;
    }

    public static final class Gate {
        public final ConditionVariable condition = new ConditionVariable();

        public void zza() {
            condition.open();
        }
    }
}
