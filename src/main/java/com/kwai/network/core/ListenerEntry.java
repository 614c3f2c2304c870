package com.kwai.network.core;

/** One registration in ListenerRegistry: the listener type it serves and the handler it runs. */
public class ListenerEntry<T> {
    public final Class<T> type;
    public final Handler<T> handler;

    public ListenerEntry(Class<T> type, Handler<T> handler) {
        this.type = type;
        this.handler = handler;
    }

    public interface Handler<T> {
        void dispatch(T listener);

        boolean isHandled(T listener);
    }
}
