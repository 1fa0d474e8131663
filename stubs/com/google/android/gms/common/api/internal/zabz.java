// Stand-in for an internal name of Play services base (not served by Maven Central): the connection callbacks of one client inside a composite client.
package com.google.android.gms.common.api.internal;

public interface zabz {
    void zaa(com.google.android.gms.common.ConnectionResult result);
    void zab(android.os.Bundle bundle);
    void zac(int cause, boolean lost);
}
