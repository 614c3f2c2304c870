package com.belrenor.adcallback;

/** Hands a load error on to the slot's listener when it hears load errors (AdInteractionCallback.onLoadError). */
public final class ErrorTask implements Runnable {
    public final AdInteractionCallback callback;
    public final int errorCode;

    public ErrorTask(AdInteractionCallback callback, int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        if (callback.listener instanceof AdRewardListener) {
            ((AdRewardListener) callback.listener).onLoadError(errorCode);
        }
    }
}
