package app.files;

import java.util.LinkedHashMap;

public final class Registry {

    public AdLoadState engine;

    public static final LinkedHashMap cache = new LinkedHashMap();
}
