package com.bumptech.glide;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import io.reactivex.exceptions.Exceptions;
import java.io.File;

/**
 * App helpers that the obfuscator merged into one class in Glide's package (not a Glide class):
 * the download and tab-preview directories, a fatal-error check and the transport log helpers.
 */
public final class e_2 {

    private static final String LOG_PREFIX = "TRuntime.";

    private e_2() {
    }

    /** The browser's object graph of the application. */
    public static app.network.BrowserComponent r(Context context) {
        return app.network.BrowserComponent.of(context);
    }

    /** The download directory path, ending with a separator. */
    public static String B(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** The directory of the tab previews (no trailing separator). */
    public static String C(Context context) {
        return new File(context.getFilesDir(), "tab_preview").getAbsolutePath();
    }

    /** The scheme and host of a page address, or null when either is missing or blank. */
    public static favicon.ParsedUri F(android.net.Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || scheme.trim().isEmpty() || host == null || host.trim().isEmpty()) {
            return null;
        }
        return new favicon.ParsedUri(scheme, host);
    }

    /** Rethrows errors that must not be swallowed. */
    public static void D(Throwable t) {
        Exceptions.throwIfFatal(t);
    }

    /** The log tag of a transport component. */
    public static String v(String tag) {
        String full = LOG_PREFIX + tag;
        if (Build.VERSION.SDK_INT < 26 && full.length() > 23) {
            full = full.substring(0, 23);
        }
        return full;
    }

    /** Debug log with one format argument. */
    public static void f(String tag, String format, Object arg) {
        String t = v(tag);
        if (Log.isLoggable(t, Log.DEBUG)) {
            Log.d(t, String.format(format, arg));
        }
    }

    /** A downloads-table row as a task (the mapping of BackendRequest.toTaskModel). */
    public static dv.ixvevan.strong.sniffer.TaskModel transform(app.db.query.DownloadEntity entity) {
        return app.download.tasks.BackendRequest.toTaskModel(entity);
    }
}
