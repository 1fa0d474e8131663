/*
 * Interface constants evaluated once, when the interface is first initialized; initialize() makes
 * three ResourceUtils calls and always returns true.
 */
package app.player;

import app.support.ResourceUtils;

public interface StringConstants {
    String label = ResourceUtils.xorStrings("", "");
    boolean initialized = initialize();

    static boolean initialize() {
        ResourceUtils.xorStrings("", "");
        ResourceUtils.xorStrings("", "");
        ResourceUtils.xorStrings("", "");
        return true;
    }
}
