// Stand-in for Firebase Analytics (measurement) internals, not served: the flag registry (its list of flags, empty here).
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzfy {
    private zzfy() {
    }

    public static final List a = Collections.synchronizedList(new ArrayList());
}
