// Stand-in for an internal name of Google datatransport / firebase-encoders (not served by Maven Central): uploads events.
package work;

public class Uploader {
    /** Uploads the events of a context; the stand-in sends nothing. */
    public void upload(Object context, int attempt, boolean force) {}
}
