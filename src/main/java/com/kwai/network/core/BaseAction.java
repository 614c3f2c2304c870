package com.kwai.network.core;

/** One action of a page, run once on its container with its parameters (CounterAction is one). */
public abstract class BaseAction<T> {
    public final Container container;
    public final T params;

    public BaseAction(Container container, T params) {
        this.container = container;
        this.params = params;
    }

    /** Runs the action; false when it could not. */
    public abstract boolean execute();

    /** Releases what the action holds once it is done; most hold nothing. */
    public void onCleanup() {
    }
}
