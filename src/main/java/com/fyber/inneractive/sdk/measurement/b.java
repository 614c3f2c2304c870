package com.fyber.inneractive.sdk.measurement;

import com.fyber.inneractive.sdk.network.ResponseCallback;

/** Keeps one measurement script's text in the manager once it is fetched; a failed fetch leaves it unset. */
public final class b implements ResponseCallback {
    public final e a;

    public b(e manager) {
        this.a = manager;
    }

    @Override
    public final void onResult(Object result, Exception exception, boolean fromCache) {
        if (result != null) {
            this.a.c = (String) result;
        }
    }
}
