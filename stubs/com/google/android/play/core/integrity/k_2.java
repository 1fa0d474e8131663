// Stand-in for an internal of Play Integrity (Play Core, not served): the factory instance [b] that the integrity
// component's provider chain starts from. It makes nothing: no integrity service runs here.
package com.google.android.play.core.integrity;

public final class k_2 {
    public static final k_2 b = new k_2();

    private k_2() {
    }

    /** The factory's product: none, as no integrity service runs. */
    public Object get() {
        return null;
    }
}
