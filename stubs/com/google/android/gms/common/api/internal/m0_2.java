// Stand-in for an internal name of Play services base (not served by Maven Central), which R8 merged with other holders: the app's holders read its [c] and [b].
package com.google.android.gms.common.api.internal;

public class m0_2 {
    public final Object c;
    public final int b;

    public m0_2(Object c, int b) {
        this.c = c;
        this.b = b;
    }
}
