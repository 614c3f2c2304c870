package com.belrenor.adlistener;

import com.belrenor.sdk.api.AdError;

/** Hands a failed native load's error to the developer's listener, when one is set. */
public final class NativeLoadErrorTask implements Runnable {
    final NativeLoadListener listener;
    final AdError error;

    public NativeLoadErrorTask(NativeLoadListener listener, AdError error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        if (listener.sdmNative.mDevListener != null) {
            listener.sdmNative.mDevListener.onAdLoadFail(error);
        }
    }
}
