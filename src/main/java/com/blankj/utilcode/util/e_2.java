package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * App helpers that the obfuscator merged into one class in utilcode's package; each hands on to
 * utilcode's public API.
 */
public final class e_2 {

    private e_2() {
    }

    /** Starts an activity of the class. */
    public static void A(Class<? extends Activity> cls) {
        ActivityUtils.startActivity(cls);
    }

    /** Whether the activity is neither finishing nor destroyed. */
    public static boolean t(Activity activity) {
        return ActivityUtils.isActivityAlive(activity);
    }

    /** Whether an activity of the class is in the stack. */
    public static boolean u(Class<? extends Activity> cls) {
        return ActivityUtils.isActivityExistsInStack(cls);
    }

    /** dp to px. */
    public static int c(float dp) {
        return SizeUtils.dp2px(dp);
    }

    /** The screen width in px. */
    public static int i() {
        return ScreenUtils.getScreenWidth();
    }

    /** The status bar height in px. */
    public static int k() {
        return BarUtils.getStatusBarHeight();
    }

    /** The navigation bar height in px. */
    public static int g() {
        return BarUtils.getNavBarHeight();
    }

    /** The text on the clipboard. */
    public static CharSequence m() {
        return ClipboardUtils.getText();
    }

    /** The top fragment of the manager. */
    public static Fragment n(FragmentManager fm, Object unused, boolean unused2) {
        return FragmentUtils.getTop(fm);
    }

    /** The top fragment of the manager that is shown (not hidden). */
    public static Fragment o(FragmentManager fm, Object unused, boolean unused2) {
        return FragmentUtils.getTopShow(fm);
    }

    /** The height of the window's decor view hidden by the soft input. */
    public static int f(Window window) {
        View decorView = window.getDecorView();
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        int delta = Math.abs(decorView.getBottom() - outRect.bottom);
        if (delta <= BarUtils.getNavBarHeight() + BarUtils.getStatusBarHeight()) {
            return 0;
        }
        return delta;
    }

    /** Hides the soft input of the activity. */
    public static void q(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    /** Shows the soft input for the view. */
    public static void z(View view) {
        KeyboardUtils.showSoftInput(view);
    }

    /** Removes the fragment. */
    public static void x(Fragment fragment) {
        FragmentUtils.remove(fragment);
    }

    /** Runs the task on the main thread. */
    public static void y(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }

    /** The application. */
    public static Application d() {
        return Utils.getApp();
    }

    /** Copies an asset file to the path. */
    public static boolean b(String assetsFilePath, String destFilePath) {
        return ResourceUtils.copyFileFromAssets(assetsFilePath, destFilePath);
    }

    /** The string under the key of a JSON object. */
    public static String l(JSONObject json, String key) {
        return JsonUtils.getString(json, key);
    }

    /** The string under the key of a JSON text. */
    public static String l(String json, String key) {
        return JsonUtils.getString(json, key);
    }

    /** The value under the key of a JSON text (see the JSONObject form). */
    public static Object p(String json, String key, Object defaultValue, byte type) {
        try {
            return p(new JSONObject(json), key, defaultValue, type);
        } catch (org.json.JSONException e) {
            return defaultValue;
        }
    }

    /** The value under the key of a JSON object; type 6 is a JSONArray, 7 a JSONObject. */
    public static Object p(JSONObject json, String key, Object defaultValue, byte type) {
        if (json == null || key == null || key.length() == 0) {
            return defaultValue;
        }
        try {
            switch (type) {
                case 6:
                    return json.getJSONArray(key);
                case 7:
                    return json.getJSONObject(key);
                default:
                    Object value = json.get(key);
                    return value == null ? defaultValue : value;
            }
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
