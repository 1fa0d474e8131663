// Stand-in for an internal name of Google datatransport / firebase-encoders (not served by Maven Central): uploads events.
package work;

public class Uploader {
}
