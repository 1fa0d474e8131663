package com.bumptech.glide;

import android.app.Application;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

/**
 * Small static helpers that callers reach under this name: the view lookup used by every binding class, an
 * emptiness test, two debug log calls and the application's current locale.
 */
public final class f_2 {
    private f_2() {
    }

    /**
     * Finds the first descendant of {@code rootView} (not the root itself) with the given id, searching each child
     * and its subtree in order; null when none matches.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T h(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            T found = (T) group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** True for null or a string of length 0. */
    public static boolean j(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Debug log of {@code message} under {@code tag}. */
    public static void k(Object message, String tag) {
        Log.d(tag, String.valueOf(message));
    }

    /** Info log of {@code message} under {@code tag}. */
    public static void l(String message, String tag) {
        Log.i(tag, String.valueOf(message));
    }

    /** The application's current locale (the first of its configuration's locale list). */
    public static Locale i(Application application) {
        if (Build.VERSION.SDK_INT >= 24) {
            return application.getResources().getConfiguration().getLocales().get(0);
        }
        return application.getResources().getConfiguration().locale;
    }
}
