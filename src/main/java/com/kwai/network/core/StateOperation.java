package com.kwai.network.core;

/**
 * An operation stored under a state key (CommandRegistry.dispatch keeps it in Snapshot.states). No
 * command of the tree builds one yet.
 */
public abstract class StateOperation extends CacheLoader {
    public final Object key;

    public StateOperation(Object key, RpnEvaluable store, RpnEvaluable loader) {
        super(store, loader);
        this.key = key;
    }
}
