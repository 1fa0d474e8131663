/*
 * Exposes one static SupportFactory, built with 2, for shared use.
 */
package app.permission2;

import support.SupportFactory;

public abstract class PermissionDefaults {
    public static final SupportFactory defaults = new SupportFactory(2);
}
