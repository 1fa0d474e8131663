package app.core2;

import android.os.Handler;
import android.os.Looper;

/** The main-thread handler shared by the floating windows' posts. */
public final class FloatWindowManager {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private FloatWindowManager() {
    }
}
