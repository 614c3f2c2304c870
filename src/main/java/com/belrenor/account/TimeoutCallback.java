package com.belrenor.account;

import com.belrenor.stats.KeyValuePair2;

/** The cached load's end (BidAdHandler's cache path): only its first outcome reaches the result. */
public final class TimeoutCallback {
    public final ResultCallback resultCallback;
    public boolean done;

    public TimeoutCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public final synchronized void dispatch() {
        if (!done) {
            done = true;
            resultCallback.dispatch();
        }
    }

    public final synchronized void onError(KeyValuePair2 error) {
        if (!done) {
            done = true;
            resultCallback.onError(error);
        }
    }
}
