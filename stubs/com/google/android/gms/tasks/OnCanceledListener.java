// Stand-in for Play services tasks (com.google.android.gms.tasks, not served by Maven Central): told when a task is cancelled.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
