/*
 * Interface whose static fields call xorStrings when the interface is initialized; reading begin
 * runs begin(), which makes four calls and returns true.
 */
package app.files;

import static app.support.ResourceUtils.xorStrings;

public interface Bootstrap {

    static boolean begin() {
        xorStrings("", "");
        xorStrings("", "");
        xorStrings("", "");
        xorStrings("", "");
        return true;
    }

    String tag = xorStrings("", "");

    boolean begin = begin();
}
