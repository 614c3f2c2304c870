package com.belrenor.adcallback;

/** Hands a show on to the slot's listener (AdInteractionCallback.onAdShow). */
public final class ShowTask implements Runnable {
    public final AdInteractionCallback callback;
    public final AdEventInfo info;

    public ShowTask(AdInteractionCallback callback, AdEventInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public final void run() {
        if (callback.listener != null) {
            callback.listener.onAdShow(info);
        }
    }
}
