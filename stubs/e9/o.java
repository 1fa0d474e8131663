// Stand-in for an internal name of Play services location (not served by Maven Central): the status callback that completes a task.
package e9;

public class o {
    public final com.google.android.gms.tasks.TaskCompletionSource<?> source;

    public o(com.google.android.gms.tasks.TaskCompletionSource<?> source) { this.source = source; }
}
