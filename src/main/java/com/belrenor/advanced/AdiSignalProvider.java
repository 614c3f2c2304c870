package com.belrenor.advanced;

import com.belrenor.model2.Campaign3;

/**
 * The render step a page load waits for: once the campaign's page is ready, listener renders
 * controller (the campaign), as loadAdResources does when nothing is pending.
 */
public final class AdiSignalProvider {
    public final NativeAdvancedController listener;
    public final Campaign3 controller;

    public AdiSignalProvider(NativeAdvancedController listener, Campaign3 controller) {
        this.listener = listener;
        this.controller = controller;
    }
}
