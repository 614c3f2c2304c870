package com.mbridge.msdk.advanced.manager;

import com.mbridge.msdk.foundation.error.AdError2;

/** The request failed: the load fails with 880003 and the answer's message, as the banner loader's request failure. */
class RequestFailureTask implements Runnable {
    private final AdRequestCallback callback;
    private final String message;

    RequestFailureTask(AdRequestCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        NativeAdvancedLoadManager.dispatchFailure(callback.manager, new AdError2(880003, message), callback.key,
                NativeAdvancedLoadManager.getLoadMode(callback.manager), null);
    }
}
