/*
 * Accepts files whose name contains one of three substrings. The constructor's variant picks which
 * one: 0, 1, or any other value.
 */
package download;

import static app.support.ResourceUtils.xorStrings;

import java.io.File;
import java.io.FileFilter;

public final class NameFilter implements FileFilter {
    public final int variant;

    public NameFilter(int variant) {
        this.variant = variant;
    }

    @Override
    public boolean accept(File pathname) {
        switch (variant) {
            case 0:
                return pathname.getName().contains(xorStrings("", ""));
            case 1:
                return pathname.getName().contains(xorStrings("", ""));
            default:
                return pathname.getName().contains(xorStrings("", ""));
        }
    }
}
