package app.tasks;

import android.content.Context;
import android.util.Log;

import dv.ixvevan.strong.main.App;

/**
 * The throwable is logged and passed on to the default handler that was set before this one was created.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        // Reads the app context, then logs the exception and passes it on.
        Context context = App.appContext;
        Log.e("CrashHandler", "Uncaught exception in thread " + thread.getName(), th);
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, th);
        }
    }
}
