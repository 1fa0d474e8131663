package com.blankj.utilcode.util;

import java.io.File;

/** File helpers (app helper in utilcode's package): hands on to FileUtils. */
public final class b_2 {

    private b_2() {
    }

    /** The file at the path. */
    public static File b(String path) {
        return FileUtils.getFileByPath(path);
    }

    /** The length of a file or a directory. */
    /** The file's extension, without the dot ("" if it has none). */
    public static String c(File file) {
        return FileUtils.getFileExtension(file);
    }

    public static long a(File file) {
        return FileUtils.getLength(file);
    }
}
