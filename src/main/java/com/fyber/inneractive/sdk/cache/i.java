package com.fyber.inneractive.sdk.cache;

import com.fyber.inneractive.sdk.network.ResponseCallback;

/** Keeps the text k fetched for this file; a failed fetch leaves the earlier text. */
public final class i implements ResponseCallback {
    public final k a;

    public i(k owner) {
        this.a = owner;
    }

    @Override
    public final void onResult(Object result, Exception exception, boolean fromCache) {
        if (result != null) {
            this.a.d = (String) result;
        }
    }
}
