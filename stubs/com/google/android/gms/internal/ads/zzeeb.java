// Stand-in for an internal name of Google Mobile Ads (play-services-ads, not served by Maven Central): a type the app's merged holder names; members as called, doing nothing.
package com.google.android.gms.internal.ads;

public class zzeeb {
    public static zzeeb zza(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) { return new zzeeb(); }
}
