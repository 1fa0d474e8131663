package app.tasks;

import android.content.Context;

import dv.ixvevan.strong.main.App;

/**
 * The throwable is neither rethrown nor passed on, so no other handler receives it.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        // Only reads the app context; the exception itself is ignored.
        Context context = App.appContext;
    }
}
