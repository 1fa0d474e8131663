// Stand-in for Play services base (not served by Maven Central): the outcome of connecting to Play services.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final ConnectionResult RESULT_SUCCESS = new ConnectionResult(0);
    private final int statusCode;

    public ConnectionResult(int statusCode) { this.statusCode = statusCode; }

    public int getErrorCode() { return statusCode; }
}
