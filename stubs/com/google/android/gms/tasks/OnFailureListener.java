// Stand-in for Play services tasks (com.google.android.gms.tasks, not served by Maven Central): told when a task fails.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
