package crypt;

import app.support.ResourceUtils;

/** Another name of ResourceUtils.xorStrings used by the download classes. */
public final class StringCipher {

    private StringCipher() {
    }

    public static String xorStrings(String text, String key) {
        return ResourceUtils.xorStrings(text, key);
    }
}
