package com.brilano.sdk.core.common.listener;

/** Told when the extension's plug-in adapters change their loading state. */
public interface LoadStateListener {
    void onLoadStateChanged();
}
