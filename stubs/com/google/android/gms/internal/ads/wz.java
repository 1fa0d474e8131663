// Stand-in for an internal name of Google Mobile Ads (play-services-ads, not served by Maven Central): the parameters of one queued codec input buffer, as the app's merged handler (app.controls.MultiHandler, mode 3) reads them.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

public final class wz {
    /** Buffer index. */
    public int a;
    /** Size in bytes. */
    public int b;
    /** Crypto info of a secure buffer. */
    public final MediaCodec.CryptoInfo c = new MediaCodec.CryptoInfo();
    /** Presentation time (us). */
    public long d;
    /** Buffer flags. */
    public int e;
}
