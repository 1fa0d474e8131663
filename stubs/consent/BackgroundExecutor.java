// Stand-in for an internal name of UMP consent (not served by Maven Central): the executor that runs in the background.
package consent;

public final class BackgroundExecutor implements java.util.concurrent.Executor {
    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    private static final java.util.concurrent.Executor POOL = java.util.concurrent.Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        POOL.execute(command);
    }
}
