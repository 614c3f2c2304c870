package com.bytedance.sdk.component.bridge;

/**
 * A handler that answers a page's call at once with its result.
 */
public abstract class Callback<P, R> {

    public abstract R invoke(String method, P params, JsMessage message) throws Exception;
}
