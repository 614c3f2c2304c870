package com.fyber.inneractive.sdk.flow.endcard.loaders.fmp;

import com.fyber.inneractive.sdk.flow.endcard.o;
import com.fyber.inneractive.sdk.network.ResponseCallback;
import com.fyber.inneractive.sdk.util.IAlog;

/** Takes the FMP end card's cached page: once it is in, the loader hands the card on. */
public final class c implements ResponseCallback {
    public final o a;
    public final a_2 b;

    public c(o endCard, a_2 loader) {
        this.a = endCard;
        this.b = loader;
    }

    @Override
    public void onResult(Object result, Exception exception, boolean fromCache) {
        if (result instanceof String && exception == null) {
            a.f().a = (String) result;
            b.a(a);
        } else {
            IAlog.debug("fmp page failed: %s", exception);
        }
    }
}
