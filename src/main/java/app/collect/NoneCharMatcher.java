/*
 * CharMatcher that rejects every character, shared through the single NONE instance built when the
 * class loads.
 */
package app.collect;

import com.google.common.base.CharMatcher;

public final class NoneCharMatcher extends CharMatcher {
    public static final NoneCharMatcher NONE;

    static {
        NONE = new NoneCharMatcher();
    }

    @Override
    public final boolean matches(char c) {
        return false;
    }

    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }
}
