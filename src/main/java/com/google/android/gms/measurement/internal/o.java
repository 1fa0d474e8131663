package com.google.android.gms.measurement.internal;

/**
 * App helper that the obfuscator placed in this package (not an SDK class), picked by kind; kind 18 stands for the
 * uptime clock handed to the transport runtime.
 */
public final class o {
    public final int kind;

    public o(int kind) {
        this.kind = kind;
    }

    /** The clock's time: the uptime in milliseconds. */
    public long getTime() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
