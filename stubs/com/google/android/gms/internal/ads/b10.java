// Stand-in for an internal name of Google Mobile Ads (play-services-ads, not served by Maven Central): part of the track selection copy inside the ads SDK that the app's merged holder names; members as called.
package com.google.android.gms.internal.ads;

public class b10 {
    public b10(int rendererIndex, zzbg group, int trackIndex, zzxt tracks, int formatSupport, boolean flag, c10 trackParams) {}
}
