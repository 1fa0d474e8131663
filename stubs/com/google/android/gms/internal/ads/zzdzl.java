// Stand-in for Google Mobile Ads (play-services-ads, not served by Maven Central): an SDK-internal receiver of ad load
// errors, under the internal name the app's code calls (d() wraps the error, a() takes it). It keeps the last error.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;

public class zzdzl {
    public Object lastError;

    public static Object d(LoadAdError error) { return error; }

    public void a(Object error) { this.lastError = error; }
}
