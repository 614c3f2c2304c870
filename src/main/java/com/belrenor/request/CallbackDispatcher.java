package com.belrenor.request;

import android.os.Handler;

/** Where a request's progress and retry notices are posted (its handler's thread). */
public final class CallbackDispatcher {
    public final Handler handler;

    public CallbackDispatcher(Handler handler) {
        this.handler = handler;
    }
}
