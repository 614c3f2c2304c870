package com.belrenor.banner;

/** Observes the banner's events for its controller (BannerController.eventBridge); the tree calls none of its events. */
public final class BannerEventObserver {
    public final BannerController controller;

    public BannerEventObserver(BannerController controller) {
        this.controller = controller;
    }
}
