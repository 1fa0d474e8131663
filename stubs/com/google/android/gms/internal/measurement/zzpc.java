// Stand-in for Firebase Analytics (measurement) internals, not served: the phenotype flags, each answering its default (0).
package com.google.android.gms.internal.measurement;

public final class zzpc {
    private zzpc() {
    }

    /**
     * Every flag in this stub returns a fixed 0 whatever the configuration, so code that reads one
     * as a limit, size or interval always sees zero.
     */
    public static long zzb() { return 0L; }
    public static long zze() { return 0L; }
    public static long zzf() { return 0L; }
    public static long zzo() { return 0L; }
    public static long zzu() { return 0L; }
    public static long zzw() { return 0L; }
    public static long zzB() { return 0L; }
    public static long zzD() { return 0L; }
    public static long zzE() { return 0L; }
    public static long zzL() { return 0L; }
    public static long zzS() { return 0L; }
    public static long zzT() { return 0L; }
    public static long zzV() { return 0L; }
    public static long zzac() { return 0L; }
    public static long zzae() { return 0L; }
    public static long zzao() { return 0L; }
    public static long zzar() { return 0L; }
    public static long zzat() { return 0L; }
    public static long zzau() { return 0L; }
}
