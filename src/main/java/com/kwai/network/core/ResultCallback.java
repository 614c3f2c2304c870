package com.kwai.network.core;

/** Hears a page task's result: its index, its context and the values it produced (ResultLogHandler forwards them). */
public interface ResultCallback {
    void onResult(int index, ResultContext context, ResultPayload payload);
}
