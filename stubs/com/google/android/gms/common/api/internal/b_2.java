// Stand-in for an internal name of Play services base (not served by Maven Central): a client made of two clients, whose state the connection callbacks update under its lock.
package com.google.android.gms.common.api.internal;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class b_2 {
    /** Told when the connection is suspended. */
    public interface Callbacks {
        void onConnectionSuspended(int cause);
    }

    public final Lock n = new ReentrantLock();
    public com.google.android.gms.common.ConnectionResult l;
    public com.google.android.gms.common.ConnectionResult k;
    public boolean m;
    public zabz c;
    public Callbacks e;

    /** Reacts to a changed connection result; the stand-in has no clients to connect. */
    public static void d(b_2 client) {}
}
