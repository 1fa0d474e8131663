// Stand-in for Firebase Analytics (measurement) internals, not served: a flag's value supplier.
package com.google.android.gms.measurement.internal;

public interface m_2 {
    Object zza();
}
