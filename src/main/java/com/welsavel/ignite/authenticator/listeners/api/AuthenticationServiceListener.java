package com.welsavel.ignite.authenticator.listeners.api;

/** Told when the device's authentication service can't serve this app. */
public interface AuthenticationServiceListener {
    void onOdtUnsupported();
}
