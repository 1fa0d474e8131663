// Stand-in for Play services tasks (com.google.android.gms.tasks, not served by Maven Central): the step run when a task succeeds.
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
