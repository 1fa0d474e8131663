// Stand-in for an internal name of Google datatransport / firebase-encoders (not served by Maven Central): the record of a dropped log event.
package metrics;

public class LogEventDropped {
}
