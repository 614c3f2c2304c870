package com.welsavel.ignite.authenticator;

import com.welsavel.ignite.authenticator.decorator.AuthenticatorService;

/** The connection to the authentication service; a reconnect runs the authentication again. */
public final class ServiceClient {
    public final AuthenticatorService service;

    public ServiceClient(AuthenticatorService service) {
        this.service = service;
    }

    public boolean isConnected() {
        return service.isReady();
    }

    public void reconnect() {
        service.startAuthentication();
    }
}
