package com.belrenor.datastore;

import com.belrenor.adextra.AdData;

/** Records a click (event 4, EventCounter's click) of the ad under its placement (AdInteractionCallback.onAdClick, the first click within the slot). */
public final class ClickEvent implements Runnable {
    public final EventTracker tracker;
    public final String placement;
    public final AdData ad;

    public ClickEvent(EventTracker tracker, String placement, AdData ad) {
        this.tracker = tracker;
        this.placement = placement;
        this.ad = ad;
    }

    @Override
    public final void run() {
        tracker.trackEvent(4, placement, ad);
    }
}
