package com.belrenor.adloader;

import com.StringDecoder;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.scheduler.Cancelable;

/**
 * Task that fires if an ad loader does not complete within the timeout window.
 */
public final class LoadTimeoutTask implements Cancelable {
    public final AdLoader2 loader;
    public final AdConfig2 request;

    // next loader in the chain at the time this timeout was set
    public final AdLoader2 nextLoader;

    public LoadTimeoutTask(AdLoader2 loader, AdConfig2 request, AdLoader2 nextLoader) {
        this.loader = loader;
        this.request = request;
        this.nextLoader = nextLoader;
    }

    @Override
    public final void run() {
        String requestId = request.adUnitId;
        request.finished.get();
        if (request.finished.get()) {
            return;
        }

        // Uses the loader captured when the timeout was scheduled. With one present, the chain
        // moves on and this step is not failed; only the last step fails the request.
        if (nextLoader != null) {
            // Pass the request down to the next loader in the chain
            nextLoader.load(request);
            return;
        }

        // No next loader; fail the ad load
        request.setError(LocaleResolver.resolveCode(
                StringDecoder.decode(32320),
                StringDecoder.decode(32476)));
        loader.fail(request);
    }

    @Override
    public final boolean isCancelable() {
        return false;
    }
}
