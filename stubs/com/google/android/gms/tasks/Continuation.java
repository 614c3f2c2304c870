package com.google.android.gms.tasks;

/**
 * Stand-in for Play services' Continuation (not served): the step that runs once a task is done.
 */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}
