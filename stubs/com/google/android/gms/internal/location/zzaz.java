// Stand-in for an internal name of Play services location (not served by Maven Central): a type the app's merged holder names; members as called, doing nothing.
package com.google.android.gms.internal.location;

public class zzaz {
    public void zzD(zzba request, android.app.PendingIntent pendingIntent, Object callback) {}
    public void zzu(android.app.PendingIntent pendingIntent, Object callback) {}
    public void zzJ(android.location.Location location) {}
}
