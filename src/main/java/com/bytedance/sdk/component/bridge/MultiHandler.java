package com.bytedance.sdk.component.bridge;

/**
 * A handler registered under several function names; it is told which one the page called.
 */
public abstract class MultiHandler<P, R> {

    public abstract R dispatch(String action, P params, JsMessage message) throws Exception;
}
