// Stand-in for Firebase's UiExecutor (not served by Maven Central; obfuscated name the project calls): runs on the main thread.
package va;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public enum j implements Executor {
    INSTANCE;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) { HANDLER.post(command); }
}
