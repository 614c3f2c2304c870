package com.welsavel.ignite.authenticator.decorator;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.welsavel.ignite.authenticator.listeners.api.AuthenticationServiceListener;
import com.welsavel.ignite.cl.aidl.IIgniteServiceAPI;

/** An authenticator service that hands every call on to the service it wraps. */
public abstract class BaseServiceDecorator extends AuthenticatorService {
    public final AuthenticatorService wrappedService;
    public AuthenticationServiceListener listener;

    public BaseServiceDecorator(AuthenticatorService service, AuthenticationServiceListener listener) {
        super(service.getContext());
        this.wrappedService = service;
        this.listener = listener;
    }

    @Override
    public Context getContext() {
        return wrappedService.getContext();
    }

    @Override
    public IIgniteServiceAPI getServiceApi() {
        return wrappedService.getServiceApi();
    }

    @Override
    public String getSessionToken() {
        return wrappedService.getSessionToken();
    }

    @Override
    public String getAccountId() {
        return wrappedService.getAccountId();
    }

    @Override
    public String getSessionId() {
        return wrappedService.getSessionId();
    }

    @Override
    public boolean hasSession() {
        return wrappedService.hasSession();
    }

    @Override
    public boolean isReady() {
        return wrappedService.isReady();
    }

    @Override
    public boolean isAuthenticated() {
        return wrappedService.isAuthenticated();
    }

    @Override
    public boolean isEnabled() {
        return wrappedService.isEnabled();
    }

    @Override
    public boolean isRequestPending() {
        return wrappedService.isRequestPending();
    }

    @Override
    public void startAuthentication() {
        wrappedService.startAuthentication();
    }

    @Override
    public void destroy() {
        wrappedService.destroy();
    }

    @Override
    public void onResume() {
        wrappedService.onResume();
    }

    @Override
    public void onErrorMessage(String message) {
        wrappedService.onErrorMessage(message);
    }

    @Override
    public void onCredentialsRequestFailed(String reason) {
        wrappedService.onCredentialsRequestFailed(reason);
    }

    @Override
    public void onCredentialsRequestSuccess(String accountId, String sessionToken) {
        wrappedService.onCredentialsRequestSuccess(accountId, sessionToken);
    }

    @Override
    public void onUserChanged(String userId) {
        wrappedService.onUserChanged(userId);
    }

    @Override
    public void onSessionUpdated(String accountId) {
        wrappedService.onSessionUpdated(accountId);
    }

    @Override
    public void onServiceBound(ComponentName name, IBinder service) {
        wrappedService.onServiceBound(name, service);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        wrappedService.onServiceConnected(name, service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        wrappedService.onServiceDisconnected(name);
    }
}
