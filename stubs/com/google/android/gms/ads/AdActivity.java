// Stand-in for Google Mobile Ads (play-services-ads, not served by Maven Central): the SDK's ad activity (never started by
// the stand-in, which shows no screen; the app only checks for it in its activity stack).
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
