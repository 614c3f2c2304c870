package com.belrenor.adcallback;

/** Hands a deep link's result on to the slot's listener (AdInteractionCallback.onDeeplinkCallback). */
public final class DeeplinkTask implements Runnable {
    public final AdInteractionCallback callback;
    public final boolean success;

    public DeeplinkTask(AdInteractionCallback callback, boolean success) {
        this.callback = callback;
        this.success = success;
    }

    @Override
    public final void run() {
        if (callback.listener != null) {
            callback.listener.onDeeplinkCallback(success);
        }
    }
}
