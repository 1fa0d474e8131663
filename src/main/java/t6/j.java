package t6;

import app.support.ResourceUtils;

/** Another name of ResourceUtils.xorStrings used by the network tasks. */
public final class j {

    private j() {
    }

    public static String c(String text, String key) {
        return ResourceUtils.xorStrings(text, key);
    }
}
