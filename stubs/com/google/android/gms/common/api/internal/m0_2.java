// Stand-in for an internal name of Google Play services (not served by Maven Central): a listener registration handed to register/unregister hooks; the same merged name also carries a string splitter's settings ([c] the trimmer, [b] the limit).
package com.google.android.gms.common.api.internal;

public class m0_2 {
    /** The splitter's trimmer. */
    public Object c;

    /** The most pieces a split gives. */
    public int b = Integer.MAX_VALUE;
}
