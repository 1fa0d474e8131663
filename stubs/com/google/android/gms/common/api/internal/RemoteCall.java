// Stand-in for an internal name of Play services base (not served by Maven Central): a call made on a connected client.
package com.google.android.gms.common.api.internal;

public interface RemoteCall<A, ResultT> {
    void accept(A client, ResultT source) throws android.os.RemoteException;
}
