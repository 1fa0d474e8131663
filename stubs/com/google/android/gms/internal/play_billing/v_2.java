// Stand-in for an internal class of Google Play Billing (not served by Maven Central): a type that the app's
// future helper (app.core2.UiUtils) names in its signatures; no member is called.
package com.google.android.gms.internal.play_billing;

public class v_2 {
}
