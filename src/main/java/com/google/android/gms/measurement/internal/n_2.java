package com.google.android.gms.measurement.internal;

/**
 * An app holder that the obfuscator put in the measurement package (not library API): merged small lambdas picked by
 * kind; its callers only create it and keep it.
 */
public final class n_2 {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }
}
