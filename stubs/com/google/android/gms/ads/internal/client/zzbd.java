// Stand-in for an internal name of Google Mobile Ads (play-services-ads, not served by Maven Central): a type the app's merged holder names; members as called, doing nothing.
package com.google.android.gms.ads.internal.client;

public final class zzbd {
    private static final zzbd INSTANCE = new zzbd();

    public static zzbd zzc() { return INSTANCE; }

    /** The value of a flag: 0 here. */
    public Object zzd(Object flag) { return 0; }
}
