package com.bytedance.sdk.component.bridge;

/**
 * A handler that answers a page's call at once with its result. Handlers write their work as
 * invoke or, under its other name, as handle.
 */
public abstract class Callback<P, R> {

    public R invoke(String method, P params, JsMessage message) throws Exception {
        return handle(method, params, message);
    }

    public R handle(String method, P params, JsMessage message) throws Exception {
        return null;
    }
}
