package com.blankj.utilcode.util;

import com.google.gson.Gson;

/** JSON helpers (app helper in utilcode's package): hands on to GsonUtils. */
public final class c_2 {

    private c_2() {
    }

    /** The shared Gson. */
    public static Gson b() {
        return GsonUtils.getGson();
    }

    /** The element type of the server's JSON lists (read as plain objects). */
    public static java.lang.reflect.Type c() {
        return Object.class;
    }

    /** Reads the JSON as the class. */
    public static <T> T a(Class<T> type, String json) {
        return GsonUtils.fromJson(json, type);
    }
}
