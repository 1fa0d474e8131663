// Stand-in for an internal name of Play services tasks (not served by Maven Central): a task that is completed by hand.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private TResult result;

    public void setResult(TResult result) { this.result = result; }

    public TResult getResultValue() { return result; }
}
