/*
 * Holds two strings from xorStrings, set once in the static initializer when the class loads; it
 * adds no Properties behaviour.
 */
package app.files;

import java.util.Properties;

import static app.support.ResourceUtils.xorStrings;

public final class PropertyConstants extends Properties {


    public static final String firstValue;
    public static final String secondValue;

    static {
        xorStrings("", "");
        firstValue = xorStrings("", "");
        secondValue = xorStrings("", "");
    }

}
