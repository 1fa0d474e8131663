package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.webkit.WebViewDatabase;
import history.HistoryRepository;
import io.reactivex.Scheduler;
import androidx.room.util.CursorUtil;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * App helpers that the obfuscator merged into one class in Glide's package (not a Glide class).
 */
public final class c_2 {

    private c_2() {
    }

    /** The index of a cursor column; throws when the column is missing. */
    public static int j(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** The application context. */
    public static Context k() {
        return d_2.a_10;
    }

    /** Hands an error that a task could not deliver to RxJava's error hook. */
    public static void o(Throwable t) {
        RxJavaPlugins.onError(t);
    }

    /** Clears the browsing history: the history store (on the scheduler) and the WebView's saved form data. */
    public static void c(Context context, HistoryRepository historyRepository, Scheduler scheduler) {
        historyRepository.clearHistory().subscribeOn(scheduler).subscribe();
        WebViewDatabase webViewDatabase = WebViewDatabase.getInstance(context);
        webViewDatabase.clearFormData();
        webViewDatabase.clearHttpAuthUsernamePassword();
    }

    /**
     * The daily "ability" report (sent once a day in Hong Kong working hours): whether the app may post
     * notifications, as an analytics event.
     */
    public static void q(Context context) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("name", androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled()
                ? "notification_on" : "notification_off");
        app.files.AppUtils.logEventWithParams("Ability", bundle);
    }
}
