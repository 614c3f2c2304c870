package com.belrenor.adcallback;

/** Hands a close on to the slot's listener (AdInteractionCallback.onAdClosed). */
public final class CloseTask implements Runnable {
    public final AdInteractionCallback callback;

    public CloseTask(AdInteractionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.listener != null) {
            callback.listener.onAdClosed();
        }
    }
}
