package com.welsavel.ignite.authenticator.callbacks;

import com.welsavel.ignite.authenticator.handlers.IgniteHandler;

import java.util.ArrayList;
import java.util.List;

/** The callback a property request hands to the service, with the listeners of its answer. */
public final class CallbackRegistry {
    public final IgniteHandler handler;
    public final List<Object> listeners = new ArrayList<>();

    public CallbackRegistry(IgniteHandler handler) {
        this.handler = handler;
    }
}
