// Stand-in for an internal name of UMP consent (not served by Maven Central): a type the app's merged holder names; members as called, doing nothing.
package com.google.android.gms.internal.consent_sdk;

public class zzcc {
    public zzcc(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {}
}
