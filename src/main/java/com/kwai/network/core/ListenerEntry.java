package com.kwai.network.core;

/** One registration in ListenerRegistry: the listener type it serves and the handler it runs. */
public class ListenerEntry<T> {
    public final Class<T> type;
    public final Handler<T> handler;

    public ListenerEntry(Class<T> type, Handler<T> handler) {
        this.type = type;
        this.handler = handler;
    }

    /**
     * canHandle tells whether the event is one the handler takes; handle then acts on it and says
     * whether it did (the names the page builder's handlers give).
     */
    public interface Handler<T> {
        boolean canHandle(T event);

        boolean handle(T event);
    }
}
