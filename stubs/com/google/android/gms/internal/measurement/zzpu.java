// Stand-in for Firebase Analytics (measurement) internals, not served: a phenotype flag answering its default (off).
package com.google.android.gms.internal.measurement;

public final class zzpu {
    private zzpu() {
    }

    public static boolean zzd() { return false; }
}
