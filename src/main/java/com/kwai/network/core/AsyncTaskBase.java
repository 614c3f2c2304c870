package com.kwai.network.core;

/**
 * A task that runs on behalf of its owner with its data (AsyncLoadTask is the kind in the tree):
 * execute starts it and tells whether it was started, cancel undoes it. Written from
 * AsyncLoadTask.
 */
public abstract class AsyncTaskBase<T> {
    public final TaskOwner owner;
    public final T data;

    public AsyncTaskBase(TaskOwner owner, T data) {
        this.owner = owner;
        this.data = data;
    }

    public abstract boolean execute();

    public abstract void cancel();
}
