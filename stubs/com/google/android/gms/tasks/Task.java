package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' Task (not served): an asynchronous job's outcome.
 */
public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();
}
