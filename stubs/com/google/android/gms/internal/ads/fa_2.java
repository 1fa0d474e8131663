// Stand-in for an internal name of Google Mobile Ads (play-services-ads, not served by Maven Central): a type the app's merged holder names; members as called, doing nothing.
package com.google.android.gms.internal.ads;

public class fa_2 extends com.google.android.gms.ads.nonagon.signalgeneration.zzac {
    public fa_2(p9_2 component, com.google.android.gms.ads.nonagon.signalgeneration.zzay signals, zzcwv signalModule, zzdvx eventModule, zzcxx adRequest) {}
}
