// Stand-in for an internal name of Google Mobile Ads (play-services-ads, not served by Maven Central): a type the app's merged holder names; members as called, doing nothing.
package com.google.android.gms.internal.ads;

public class p9_2 {
    public Object o0, i, n0, p0, A, b;
    public Provider n;

    public interface Provider {
        Object zzb();
    }
}
