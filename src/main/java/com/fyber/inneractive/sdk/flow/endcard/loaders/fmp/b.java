package com.fyber.inneractive.sdk.flow.endcard.loaders.fmp;

import com.fyber.inneractive.sdk.flow.endcard.o;
import com.fyber.inneractive.sdk.network.ResponseCallback;
import com.fyber.inneractive.sdk.util.IAlog;

/** Keeps one downloaded resource of the FMP end card under its url; a failed one is logged and left out. */
public final class b implements ResponseCallback {
    public final o a;
    public final a_2 b;
    public final String c;

    public b(o endCard, a_2 loader, String url) {
        this.a = endCard;
        this.b = loader;
        this.c = url;
    }

    @Override
    public void onResult(Object result, Exception exception, boolean fromCache) {
        if (result instanceof String && exception == null) {
            a.resources.put(c, (String) result);
        } else {
            IAlog.debug("fmp resource failed: %s %s", c, exception);
        }
    }
}
