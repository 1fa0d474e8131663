// Stand-in for an internal name of Play Integrity (com.google.android.play.core.integrity, not served by Maven Central): the factory of the integrity manager, over its module.
package com.google.android.play.core.integrity;

public class c_2 {
    public final Object module;

    public c_2(Object module) { this.module = module; }
}
