// Stand-in for an internal name of Google Mobile Ads (play-services-ads, not served by Maven Central): a signal query's information, under its id.
package com.google.android.gms.internal.ads;

public class QueryInfo {
    private String gwsQueryId = "";

    public String getGwsQueryId() { return gwsQueryId; }
}
