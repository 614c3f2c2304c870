package com.belrenor.request;

/** The dispatcher that a running request's notices go to; none means they are dropped. */
public final class CallbackHolder {
    public CallbackDispatcher dispatcher;

    public CallbackHolder(CallbackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
