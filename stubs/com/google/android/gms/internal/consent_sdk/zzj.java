// Stand-in for the UMP consent SDK (com.google.android.ump, not served by Maven Central): ConsentInformation, under the internal name the app's
// code calls. Consent is not required: the update succeeds (on the main thread, after the call returns, as the SDK
// answers) and ads may be requested.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import consent.ConsentInfoCallback;
import consent.ConsentRequestParams;
import consent.ConsentUpdateListener;

public class zzj {
    /** ConsentInformation.ConsentStatus.NOT_REQUIRED */
    public static final int NOT_REQUIRED = 1;

    public boolean canRequestAds() { return true; }

    public int getConsentStatus() { return NOT_REQUIRED; }

    public boolean isConsentFormAvailable() { return false; }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParams params,
                                         ConsentUpdateListener onSuccess, ConsentInfoCallback onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
