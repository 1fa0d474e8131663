// Stand-in for an internal name of Google Mobile Ads (play-services-ads, not served by Maven Central): a task run against the ads SDK's database; does nothing.
package executor;

public class DatabaseRunnable implements Runnable {
    public DatabaseRunnable(Object database, Object key, Object info, int kind) {}

    @Override
    public void run() {}
}
