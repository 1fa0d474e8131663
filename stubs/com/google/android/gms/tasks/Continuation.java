// Stand-in for Play services tasks (com.google.android.gms.tasks, not served by Maven Central): the step run when a task completes.
package com.google.android.gms.tasks;

public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
