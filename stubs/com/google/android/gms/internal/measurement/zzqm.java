// Stand-in for Firebase Analytics (measurement) internals, not served: phenotype flags answering their defaults (off).
package com.google.android.gms.internal.measurement;

public final class zzqm {
    private zzqm() {
    }

    public static boolean zza() { return false; }
    public static boolean zzb() { return false; }
}
