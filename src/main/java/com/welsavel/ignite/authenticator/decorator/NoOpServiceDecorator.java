/*
 * Implements every decorator callback as a method that does nothing, and every query as a method
 * that returns false or null. Callers therefore see no session, no authentication, no pending
 * request, no context and no service API. The second constructor builds it from a ServiceContext
 * and an IgniteStore instead of a service and listener.
 */
package com.welsavel.ignite.authenticator.decorator;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.welsavel.ignite.authenticator.listeners.api.AuthenticationServiceListener;
import com.welsavel.ignite.cl.aidl.IIgniteServiceAPI;
import com.fyber.inneractive.sdk.ignite.IgniteStore;

public final class NoOpServiceDecorator extends BaseServiceDecorator {

    public NoOpServiceDecorator(AuthenticatorService service,
                                AuthenticationServiceListener listener) {
        super(service, listener);
    }

    public NoOpServiceDecorator(ServiceContext context, IgniteStore listener) {
        super(context, listener);
    }

    @Override
    public void startAuthentication() {

    }

    @Override
    public boolean isRequestPending() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public Context getContext() {
        // Callers must handle a null context.
        return null;
    }

    @Override
    public void onErrorMessage(String message) {

    }

    @Override
    public boolean hasSession() {
        return false;
    }

    @Override
    public IIgniteServiceAPI getServiceApi() {
        // A null API is the case IgniteServiceDecorator.requestSessionProperty treats as an
        // unavailable service.
        return null;
    }

    @Override
    public boolean isAuthenticated() {
        return false;
    }

    @Override
    public void onCredentialsRequestFailed(String reason) {

    }

    @Override
    public void onCredentialsRequestSuccess(String accountId, String sessionToken) {

    }

    @Override
    public void onUserChanged(String userId) {

    }

    @Override
    public void onSessionUpdated(String authToken) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }

    /**
     * Unlike IgniteServiceDecorator, this does not call the superclass, so binding goes no
     * further.
     */
    @Override
    public void onServiceBound(ComponentName name, IBinder service) {

    }
}
