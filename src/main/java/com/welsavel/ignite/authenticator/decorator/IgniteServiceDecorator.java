/*
 * Adds a stored-token step in front of a wrapped authenticator service. startAuthentication reads
 * and parses a token from encrypted storage once, then hands it to the manager if it has not
 * expired, or sets requestPending if it has. A pending or forced state sends the call on to the
 * wrapped service; otherwise, if the component is enabled, the AuthManager is initialized. Later,
 * onSessionUpdated uses the pending flag: once a session exists and the service is ready, it
 * clears the flag and asks the Ignite service for a session property through a lazily made
 * IgniteHandler. destroy detaches the receiver, handler and listeners, then destroys the wrapped
 * service.
 */
package com.welsavel.ignite.authenticator.decorator;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.StringDecoder;
import com.welsavel.ignite.authenticator.AuthManager;
import com.welsavel.ignite.authenticator.AuthToken;
import com.welsavel.ignite.authenticator.IgniteManager;
import com.welsavel.ignite.authenticator.callbacks.CallbackRegistry;
import com.welsavel.ignite.authenticator.events.ErrorCode;
import com.welsavel.ignite.authenticator.events.EventReporter;
import com.welsavel.ignite.authenticator.events.AuthEventType;
import com.welsavel.ignite.authenticator.handlers.IgniteHandler;
import com.welsavel.ignite.authenticator.listeners.api.AuthenticationServiceListener;
import com.welsavel.ignite.authenticator.logger.ILogger;
import com.welsavel.ignite.authenticator.logger.LogManager;
import com.welsavel.ignite.authenticator.parsers.TokenParser;
import com.welsavel.ignite.authenticator.receiver.CommandReceiver;
import com.welsavel.ignite.authenticator.utils.events.ErrorEventParams;
import com.welsavel.ignite.cl.aidl.IIgniteServiceAPI;
import com.welsavel.ignite.encryption.storage.EncryptedStorage;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class IgniteServiceDecorator extends BaseServiceDecorator {

    /**
     * When true, startAuthentication always goes to the wrapped service, and onServiceBound passes
     * binding to the superclass even when the service is not ready.
     */
    public boolean forceAuthentication = false;
    public IgniteManager manager;
    public final TokenParser tokenParser;
    public final EncryptedStorage encryptedStorage;
    public boolean componentEnabled = false;
    /**
     * Set in startAuthentication when the stored token has expired, and cleared in
     * onSessionUpdated just before the property request, so each expiry leads to at most one
     * request.
     */
    public final AtomicBoolean requestPending = new AtomicBoolean(false);
    public AuthManager authManager;
    public IgniteHandler requestHandler;
    /**
     * Once this is non-null, later startAuthentication calls (for example from onResume) skip the
     * storage read and expiry check.
     */
    public AuthToken cachedToken;

    public IgniteServiceDecorator(AuthenticatorService service, boolean forceAuthentication,
                           boolean componentEnabled, AuthenticationServiceListener listener,
                           IgniteManager manager) {
        super(service, listener);
        this.manager = manager;
        this.forceAuthentication = forceAuthentication;
        this.tokenParser = new TokenParser(0);
        this.encryptedStorage = new EncryptedStorage(service.getContext());
        this.componentEnabled = componentEnabled;
        // With componentEnabled false, authManager stays null, and startAuthentication never
        // reaches its initialize branch.
        if (this.componentEnabled) {
            this.authManager = new AuthManager(service.getContext(), this, this);
        }
    }

    /**
     * Requests the pending session property once a session exists and the service is ready.
     */
    @Override
    public void onSessionUpdated(String accountId) {
        super.onSessionUpdated(accountId);
        if (wrappedService.hasSession()) {
            boolean missingProperty = this.requestPending.get();
            boolean ready = wrappedService.isReady();
            // Both conditions must hold. If the service is not ready yet, the flag stays set so a
            // later session update can still send the request.
            if (missingProperty && ready) {
                // Clearing the flag before the request keeps repeated session updates from sending
                // duplicate requests, even if this one fails.
                this.requestPending.set(false);
                requestSessionProperty();
            }
        }
    }

    /**
     * Requests a session property from the Ignite service.
     */
    public void requestSessionProperty() {
        IIgniteServiceAPI serviceApi = wrappedService.getServiceApi();
        // Without a service API, the error is reported and no handler is made, so the next call
        // tries again with a fresh API.
        if (serviceApi == null) {
            Object[] logParams = new Object[]{
                    StringDecoder.decode(14362),
            };
            LogManager.debug(StringDecoder.decode(73211), logParams);
            EventReporter.send(AuthEventType.ONE_DT_REQUEST_ERROR, StringDecoder.decode(1281),
                    ErrorCode.IGNITE_SERVICE_UNAVAILABLE.getValue());
            return;
        }

        // The handler is made once and reused, so it stays tied to the first non-null service API
        // seen here.
        if (requestHandler == null) {
            requestHandler = new IgniteHandler(serviceApi, this);
        }
        // Covers both a null and an empty session token.
        if (TextUtils.isEmpty(wrappedService.getSessionToken())) {
            EventReporter.send(AuthEventType.ONE_DT_REQUEST_ERROR, StringDecoder.decode(1281),
                    ErrorCode.IGNITE_SERVICE_INVALID_SESSION.getValue());
            Object[] logParams = new Object[]{
                    StringDecoder.decode(14362)
            };
            LogManager.debug(StringDecoder.decode(73212), logParams);
            return;
        }
        IgniteHandler handler = requestHandler;
        String sessionToken = wrappedService.getSessionToken();
        try {
            Bundle bundle = new Bundle();
            // The session token goes in under a fixed key, and the result comes back
            // asynchronously through handler.callbacks rather than as a return value.
            bundle.putString(StringDecoder.decode(54274), sessionToken);
            handler.service.getProperty(StringDecoder.decode(8907), bundle, new Bundle(),
                    handler.callbacks);
        } catch (RemoteException e) {
            // The remote failure is only reported and logged. The pending flag was already
            // cleared, so nothing here retries.
            EventReporter.reportError(AuthEventType.ONE_DT_REQUEST_ERROR, e);
            Object[] logParams = new Object[]{
                    StringDecoder.decode(73213),
                    e.toString()
            };
            LogManager.debug(StringDecoder.decode(73214), logParams);
        }
    }

    @Override
    public void startAuthentication() {
        if (cachedToken == null) {
            Object[] logParams = new Object[]{
                    StringDecoder.decode(14362),
            };
            ILogger logger = LogManager.INSTANCE.logger;
            if (logger != null) {
                logger.i(StringDecoder.decode(73215), logParams);
            }
            try {
                // If key initialization fails, it is reported but the storage read below still
                // runs.
                encryptedStorage.keyManager.initKey();
            } catch (Exception e) {
                EventReporter.send(AuthEventType.ENCRYPTION_EXCEPTION,
                        ErrorEventParams.buildErrorParams(e, ErrorCode.FAILED_INIT_ENCRYPTION));
            }
            String tokenToParse = encryptedStorage.read();
            cachedToken = tokenParser.parseToken(tokenToParse);
            // Expiry is compared in whole seconds, with a strict greater-than. For example, 5_000
            // ms gives 5, so a token with expiresAt 6 counts as valid, while one with expiresAt 5
            // is treated as expired.
            long epochTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            // A stored token that has not expired is handed to the manager; otherwise a new one is requested
            if (cachedToken.expiresAt > epochTime) {
                Object[] logParams2 = new Object[]{
                        StringDecoder.decode(14362)
                };
                LogManager.info(StringDecoder.decode(73216), logParams2);
                IgniteManager igniteManager = manager;
                // manager is nulled by destroy. In that case the valid token stays cached but is
                // not handed on.
                if (igniteManager != null) {
                    Object[] managerParams = new Object[]{
                            StringDecoder.decode(27909)
                    };
                    LogManager.info(StringDecoder.decode(27913), managerParams);
                    igniteManager.authToken = cachedToken;
                }
            } else {
                // Tells onSessionUpdated to request the session property once a session exists and
                // the service is ready.
                requestPending.set(true);
            }
        }

        // Reached when the component is enabled but authManager is gone, for example after
        // destroy. An error message is sent and authentication is skipped.
        if (componentEnabled && authManager == null) {
            Object[] logParams = new Object[]{
                    StringDecoder.decode(14362)
            };
            LogManager.debug(StringDecoder.decode(73217), logParams);
            onErrorMessage(StringDecoder.decode(73218));
            return;
        }

        // If the call is neither forced, pending nor component-enabled, nothing else happens.
        if (forceAuthentication || requestPending.get()) {
            Object[] logParams = new Object[]{
                    StringDecoder.decode(14362)
            };
            ILogger logger = LogManager.INSTANCE.logger;
            if (logger != null) {
                logger.i(StringDecoder.decode(73219), logParams);
            }
            wrappedService.startAuthentication();
        } else if (componentEnabled) {
            authManager.initialize();
        }
    }

    /**
     * Releases held references and destroys the wrapped service.
     */
    @Override
    public void destroy() {
        this.manager = null;
        if (authManager != null) {
            CommandReceiver receiver = authManager.receiver;
            // Unregistering only when registered avoids unregistering a receiver twice, and the
            // flag is reset to match.
            if (receiver != null && receiver.registered) {
                authManager.context.unregisterReceiver(receiver);
                authManager.receiver.registered = false;
            }
            CommandReceiver currentReceiver = authManager.receiver;
            if (currentReceiver != null) {
                currentReceiver.listener = null;
                authManager.receiver = null;
            }
            authManager.listener = null;
            authManager.context = null;
            authManager.callback = null;
            authManager = null;
        }

        if (requestHandler != null) {
            // Clearing the registry's listeners and dropping the handler's references means late
            // callbacks from the remote service reach no listener.
            CallbackRegistry callback = requestHandler.callbacks;
            if (callback != null) {
                callback.listeners.clear();
                requestHandler.callbacks = null;
            }
            requestHandler.service = null;
            requestHandler.decorator = null;
            requestHandler = null;
        }

        // The listener is dropped before the wrapped service is destroyed, so no callback from
        // that teardown reaches it.
        this.listener = null;
        this.wrappedService.destroy();
    }

    @Override
    public void onServiceBound(ComponentName name, IBinder service) {
        boolean isReady = wrappedService.isReady();
        // A service that is not ready right after binding is reported as unsupported to the
        // listener.
        if (!isReady && listener != null) {
            listener.onOdtUnsupported();
        }

        // The readiness check runs again here, and initialization happens only for an enabled
        // component.
        if (authManager != null && wrappedService.isReady() && componentEnabled) {
            authManager.initialize();
        }

        // The superclass binding step runs only when the service is ready or authentication is
        // forced.
        if (isReady || forceAuthentication) {
            super.onServiceBound(name, service);
        }

    }

    @Override
    public void onResume() {
        // Each resume runs the full start flow again. A token already cached skips the storage
        // read.
        startAuthentication();
    }

    @Override
    public String getAccountId() {
        // Returns null unless the wrapped service is itself a decorator.
        if (wrappedService instanceof BaseServiceDecorator) {
            return wrappedService.getAccountId();
        }
        return null;
    }

    @Override
    public String getSessionId() {
        if (wrappedService instanceof BaseServiceDecorator) {
            return wrappedService.getSessionId();
        }
        return null;
    }

    @Override
    public boolean isReady() {
        return wrappedService.isReady();
    }
}
