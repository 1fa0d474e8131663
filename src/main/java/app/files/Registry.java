package app.files;

import java.util.LinkedHashMap;

public final class Registry {

    public AdLoadState engine;

    public static final LinkedHashMap cache = new LinkedHashMap();

    /** Drops the ad slot kept under key (a page's simple class name). */
    public static void removeAdSlot(String key) {
        cache.remove(key);
    }
}
