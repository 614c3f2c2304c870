/*
 * Bundles a service API and its decorator with a callback registry built for this handler, so code
 * holding the handler reaches all three through its public fields.
 */
package com.welsavel.ignite.authenticator.handlers;

import com.welsavel.ignite.authenticator.callbacks.CallbackRegistry;
import com.welsavel.ignite.authenticator.decorator.IgniteServiceDecorator;
import com.welsavel.ignite.cl.aidl.IIgniteServiceAPI;

public final class IgniteHandler {
    public CallbackRegistry callbacks;
    public IgniteServiceDecorator decorator;
    public IIgniteServiceAPI service;

    public IgniteHandler(IIgniteServiceAPI igniteApi, IgniteServiceDecorator igniteServiceDecorator) {
        this.decorator = igniteServiceDecorator;
        this.callbacks = new CallbackRegistry(this);
        this.service = igniteApi;
    }
}
