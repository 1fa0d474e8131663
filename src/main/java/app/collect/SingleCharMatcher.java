/*
 * CharMatcher that accepts exactly one configured character and prints itself with that character
 * as a four-digit hexadecimal escape.
 */
package app.collect;

import files.FileUtils;
import com.google.common.base.CharMatcher;

public final class SingleCharMatcher extends CharMatcher {
    public final char matchChar;

    public SingleCharMatcher(char matchChar) {
        this.matchChar = matchChar;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.matchChar;
    }

    @Override
    public final String toString() {
        // Renders the character as a backslash-u escape with four hex digits.
        char[] cArr = new char[6];
        cArr[0] = '\\';
        cArr[1] = 'u';
        cArr[2] = 0;
        cArr[3] = 0;
        cArr[4] = 0;
        cArr[5] = 0;
        char c = this.matchChar;
        for (int i = 0; i < 4; i++) {
            // Fills digits from the right, one nibble per pass. Four passes cover all 16 bits of a
            // char, so 'A' (0x41) puts 1, 4, 0, 0 into slots 5 down to 2, giving backslash-u then
            // 0041.
            cArr[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            c >>= 4;
        }
        String copyValueOf = String.copyValueOf(cArr);
        return FileUtils.format(copyValueOf.length() + 18, "CharMatcher.is('", copyValueOf, "')");
    }
}
