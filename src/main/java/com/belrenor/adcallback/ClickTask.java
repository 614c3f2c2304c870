package com.belrenor.adcallback;

/** Hands a click on to the slot's listener (AdInteractionCallback.onAdClick). */
public final class ClickTask implements Runnable {
    public final AdInteractionCallback callback;
    public final AdEventInfo info;

    public ClickTask(AdInteractionCallback callback, AdEventInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
    public final void run() {
        if (callback.listener != null) {
            callback.listener.onAdClick(info);
        }
    }
}
