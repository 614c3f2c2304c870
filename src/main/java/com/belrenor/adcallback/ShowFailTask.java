package com.belrenor.adcallback;

import com.belrenor.stats.KeyValuePair2;

/** Hands a failed show on to the slot's listener (AdInteractionCallback.onShowFailed). */
public final class ShowFailTask implements Runnable {
    public final AdInteractionCallback callback;
    public final KeyValuePair2 error;

    public ShowFailTask(AdInteractionCallback callback, KeyValuePair2 error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        if (callback.listener != null) {
            callback.listener.onShowFailed(error);
        }
    }
}
