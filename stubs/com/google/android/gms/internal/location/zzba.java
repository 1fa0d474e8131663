// Stand-in for an internal name of Play services location (not served by Maven Central): a type the app's merged holder names; members as called, doing nothing.
package com.google.android.gms.internal.location;

public class zzba {
    public void zzc(String attributionTag) {}
}
