// Stand-in for an internal name of Google Play services (not served by Maven Central): a listener registration handed to register/unregister hooks (only its type is used).
package com.google.android.gms.common.api.internal;

public class m0_2 {
}
