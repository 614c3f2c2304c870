package com.bytedance.sdk.component.http.client;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Dispatcher;

/**
 * The client's queued and running calls (for cancelling a request's calls).
 */
public class HttpDispatcher {
    private final Dispatcher dispatcher;

    HttpDispatcher(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public List<HttpCall> queuedCalls() {
        return wrap(dispatcher.queuedCalls());
    }

    public List<HttpCall> runningCalls() {
        return wrap(dispatcher.runningCalls());
    }

    /** The cap on calls running at once. */
    public void setMaxRequests(int maxRequests) {
        dispatcher.setMaxRequests(maxRequests);
    }

    private static List<HttpCall> wrap(List<Call> calls) {
        List<HttpCall> result = new ArrayList<>();
        for (Call call : calls) {
            HttpRequest request = call.request().tag(HttpRequest.class);
            if (request != null) {
                result.add(new HttpCall(call, request));
            }
        }
        return result;
    }
}
