// Stand-in for an internal name of Google Mobile Ads (play-services-ads, not served by Maven Central): part of the track selection copy inside the ads SDK that the app's merged holder names; members as called.
package com.google.android.gms.internal.ads;

public class zzgpb {
    private final java.util.ArrayList<Object> items = new java.util.ArrayList<>();

    /** Adds one element. */
    public zzgpb zzf(Object element) {
        items.add(element);
        return this;
    }

    /** The elements added, as an unmodifiable list. */
    public java.util.List<Object> zzi() {
        return java.util.Collections.unmodifiableList(new java.util.ArrayList<>(items));
    }
}
