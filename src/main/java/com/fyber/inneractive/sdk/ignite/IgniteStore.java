package com.fyber.inneractive.sdk.ignite;

import com.welsavel.ignite.authenticator.listeners.api.AuthenticationServiceListener;

/** Keeps whether the device's authentication service supports this app. */
public final class IgniteStore implements AuthenticationServiceListener {
    public boolean unsupported;

    @Override
    public void onOdtUnsupported() {
        unsupported = true;
    }
}
