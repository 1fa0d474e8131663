// Stand-in for an internal name of Google Mobile Ads (play-services-ads, not served by Maven Central): a type the app's merged holder names; members as called, doing nothing.
package com.google.android.gms.ads.nonagon.signalgeneration;

public interface zzab {
    zzac zza_3();
    zzab zzc(com.google.android.gms.internal.ads.zzcxx adRequest);
    zzab zzb(zzay signals);
}
