package com.welsavel.ignite.authenticator.decorator;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.welsavel.ignite.cl.aidl.IIgniteServiceAPI;

/**
 * The client of the device's authentication service: its context, the bound service API and the
 * session the service granted. The service itself is another app and is not part of this SDK.
 */
public class AuthenticatorService implements ServiceConnection {
    public Context context;
    public IIgniteServiceAPI serviceApi;
    public String accountId;
    public String sessionToken;
    public String sessionId;

    public AuthenticatorService(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public IIgniteServiceAPI getServiceApi() {
        return serviceApi;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean hasSession() {
        return !TextUtils.isEmpty(sessionToken);
    }

    public boolean isReady() {
        return serviceApi != null;
    }

    public boolean isAuthenticated() {
        return hasSession();
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isRequestPending() {
        return false;
    }

    public void startAuthentication() {
    }

    public void destroy() {
        serviceApi = null;
        context = null;
    }

    public void onResume() {
    }

    public void onErrorMessage(String message) {
    }

    public void onCredentialsRequestFailed(String reason) {
    }

    public void onCredentialsRequestSuccess(String accountId, String sessionToken) {
        this.accountId = accountId;
        this.sessionToken = sessionToken;
        onSessionUpdated(accountId);
    }

    public void onUserChanged(String userId) {
        sessionToken = null;
    }

    public void onSessionUpdated(String accountId) {
    }

    public void onServiceBound(ComponentName name, IBinder service) {
        if (service instanceof IIgniteServiceAPI) {
            serviceApi = (IIgniteServiceAPI) service;
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        onServiceBound(name, service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        serviceApi = null;
    }
}
