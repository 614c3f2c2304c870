package com.brilano.sdk.core.common.request;

/** A request listener that only cares about the outcome: start and cancel are ignored. */
public abstract class LoadListenerBase implements LoadListener {
    @Override
    public void onLoadStart(int requestCode) {
    }

    @Override
    public void onLoadCanceled(int requestCode) {
    }
}
