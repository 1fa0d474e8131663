package app.collect;

import prefs.PreferenceHelper;

public final class NoneCharMatcher extends PreferenceHelper {
    /**
     * Single shared instance. It matches no character, so it holds no state to differ between
     * uses.
     */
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
