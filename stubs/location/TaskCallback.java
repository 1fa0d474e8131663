// Stand-in for an internal name of Play services location (not served by Maven Central): the callback that completes a task's source with a location call's result.
package location;

public class TaskCallback {
    public final int kind;
    public final Object source;

    public TaskCallback(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}
