package com.bytedance.sdk.component.nb;

/**
 * A handler that answers a page's call at once with its result.
 */
public abstract class bjc<P, R> extends feh<P, R> {

    public abstract R nb(String name, P params, bme call) throws Exception;
}
