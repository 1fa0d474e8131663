// Stand-in for an internal name of Google Play services app set ID (not served by Maven Central): the stored app set ID's holder; no ID is stored here.
package com.google.android.gms.internal.appset;

public class zzl {
    /** The context the ID is stored for. */
    public Object a;

    /** When the stored ID expires; -1: none stored. */
    public long zza() {
        return -1L;
    }

    /** Clears the stored ID. */
    public static void zze(Object context) {
    }
}
