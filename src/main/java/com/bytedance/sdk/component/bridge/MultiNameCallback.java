package com.bytedance.sdk.component.bridge;

/**
 * A handler for several function names whose work is written in handle.
 */
public abstract class MultiNameCallback<P, R> extends MultiHandler<P, R> {

    public abstract R handle(String type, P params, JsMessage message) throws Exception;

    @Override
    public R dispatch(String action, P params, JsMessage message) throws Exception {
        return handle(action, params, message);
    }
}
