package com.bytedance.sdk.component.bridge;

/**
 * A handler for several function names that answers at once.
 */
public abstract class MultiCallback<P, R> extends MultiHandler<P, R> {
}
