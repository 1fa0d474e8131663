// Stand-in for an internal name of UMP consent (not served by Maven Central): a type the app's merged holder names; members as called, doing nothing.
package com.google.android.gms.internal.consent_sdk;

public class zzdm {
    private Object delegate;

    public Object zza() { return delegate; }

    public static void zzb(zzdm target, Object delegate) { target.delegate = delegate; }
}
