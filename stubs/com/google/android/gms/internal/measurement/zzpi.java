// Stand-in for Firebase Analytics (measurement) internals, not served: a phenotype flag answering its default (off).
package com.google.android.gms.internal.measurement;

public final class zzpi {
    private zzpi() {
    }

    public static boolean zzb() { return false; }
}
