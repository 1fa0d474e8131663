package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.ContextCompat;

/** App helper that the obfuscator placed in this package (not an SDK class): starts a foreground service. */
public final class b7_2 {
    private b7_2() {
    }

    public static void x(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
