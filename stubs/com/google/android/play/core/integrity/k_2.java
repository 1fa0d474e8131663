// Stand-in for an internal name of Play Integrity (com.google.android.play.core.integrity, not served by Maven Central): the provider of the integrity service's binder name.
package com.google.android.play.core.integrity;

public final class k_2 {
    public static final k_2 b = new k_2();
}
