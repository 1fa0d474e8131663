package com.blankj.utilcode.util;

/** Log helper (app helper in utilcode's package): hands on to LogUtils. */
public final class g_2 {

    private g_2() {
    }

    /** Logs the contents with the tag at the level (LogUtils.V..A). */
    public static void c(String tag, int type, Object... contents) {
        LogUtils.log(type, tag, contents);
    }
}
