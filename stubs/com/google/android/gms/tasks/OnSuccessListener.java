// Stand-in for Play services tasks (com.google.android.gms.tasks, not served by Maven Central): told when a task succeeds.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
