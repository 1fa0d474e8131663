package theme;

import models.Empty;
import pc.Supplier;

/** A shared provider of a page reader, which holds nothing. */
public final class ThemeDefaults implements Supplier {
    public static final ThemeDefaults instance = new ThemeDefaults();

    private ThemeDefaults() {
    }

    @Override
    public Object get() {
        return new Empty();
    }
}
