package com.fyber.inneractive.sdk.flow.storepromo.loader;

import com.fyber.inneractive.sdk.network.events.AdErrorType;
import com.fyber.inneractive.sdk.util.UiThread;

/**
 * Builds the host's promo page off the main thread, then has it loaded in the host's web view (c)
 * on the main thread. A model without a template is a TEMPLATE_ERROR.
 */
public final class e implements Runnable {
    public final f a;
    public final d b;

    public e(f host, d loadTask) {
        this.a = host;
        this.b = loadTask;
    }

    @Override
    public final void run() {
        String html = this.b.a();
        if (html == null) {
            if (this.a.e != null) {
                this.a.e.onError(AdErrorType.TEMPLATE_ERROR, "no promo template", null);
            }
            return;
        }
        UiThread.handler.post(new c(this.b, html));
    }
}
