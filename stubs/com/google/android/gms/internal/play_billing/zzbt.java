// Stand-in for an internal class of Google Play Billing (not served by Maven Central): a type the app's merged holder (ActionHandler kind 8) holds; no member is called.
package com.google.android.gms.internal.play_billing;

public class zzbt {
}
