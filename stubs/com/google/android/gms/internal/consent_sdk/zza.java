// Stand-in for the UMP consent SDK (com.google.android.ump, not served by Maven Central): the SDK's entry point under its internal name, as the
// app's code calls it: zza(context) gives the instance, zzb() its ConsentInformation, zzc() its form loader.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import consent.ConsentFormCallback;
import consent.ConsentFormLoadListener;
import consent.FormError;

public class zza {
    private static final zza INSTANCE = new zza();
    private final zzj consentInformation = new zzj();

    public static zza zza(Context context) { return INSTANCE; }

    public zzj zzb() { return consentInformation; }

    public FormLoader zzc() { return new FormLoader(); }

    /** UserMessagingPlatform.loadConsentForm: consent is not required, so no form is available. */
    public static class FormLoader {
        public void zzb(ConsentFormLoadListener onLoaded, ConsentFormCallback onFailure) {
            new Handler(Looper.getMainLooper()).post(
                    () -> onFailure.onConsentFormLoadFailure(new FormError(3, "No available form can be built.")));
        }
    }
}
