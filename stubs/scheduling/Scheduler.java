// Stand-in for an internal name of Google datatransport / firebase-encoders (not served by Maven Central): schedules uploads.
package scheduling;

public interface Scheduler {
}
