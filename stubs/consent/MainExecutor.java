// Stand-in for an internal name of UMP consent (not served by Maven Central): the executor that runs on the main thread.
package consent;

public final class MainExecutor implements java.util.concurrent.Executor {
    public static final MainExecutor INSTANCE = new MainExecutor();

    @Override
    public void execute(Runnable command) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(command);
    }
}
