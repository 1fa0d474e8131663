// Stand-in for an internal name of Google datatransport / firebase-encoders (not served by Maven Central): the runtime that sends events.
package runtime;

public class TransportRuntime {
    public TransportRuntime(Object wallClock, Object uptimeClock, Object scheduler, Object uploader, Object initializer) {}
}
