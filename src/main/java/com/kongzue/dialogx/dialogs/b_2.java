package com.kongzue.dialogx.dialogs;

import java.io.File;
import java.util.function.Predicate;

/**
 * App helper under an obfuscated name: the file filter with which the HLS pipeline picks, in a download's cache folder,
 * the files it renames (kind 2: the segments cleaned of their first marker, kind 3: of their second); both keep files.
 */
public final class b_2 implements Predicate<File> {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(File file) {
        return file.isFile();
    }
}
