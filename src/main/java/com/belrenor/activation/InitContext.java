package com.belrenor.activation;

import com.belrenor.adloader.AdConfig2;
import com.belrenor.adloader.AdLoader2;
import com.belrenor.core.SdkCore;

/**
 * Posted by InitHandler for a request that arrives before the SDK has started: it starts the core,
 * and InitCallback then moves the request on (start passed) or fails it.
 */
public final class InitContext implements Runnable {
    public final AdLoader2 handler;
    public final SdkCore core;
    public final AdConfig2 request;

    public InitContext(AdLoader2 handler, SdkCore core, AdConfig2 request) {
        this.handler = handler;
        this.core = core;
        this.request = request;
    }

    @Override
    public void run() {
        core.start(new InitCallback(this));
    }
}
