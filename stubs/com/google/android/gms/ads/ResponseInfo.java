// Stand-in for Google Mobile Ads (play-services-ads, not served by Maven Central): ResponseInfo of a stand-in ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() { return "stand-in"; }
    public String getResponseId() { return null; }
}
