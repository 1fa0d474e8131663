// Stand-in for Play services tasks (com.google.android.gms.tasks, not served by Maven Central): a result that may not be there yet; only the members the app calls.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();
    public abstract TResult getResult();
    public abstract Exception getException();
}
