package com.belrenor.datastore;

import com.belrenor.adextra.AdData;

/** Records a view (event 6, EventCounter's view) of the ad under its placement (AdInteractionCallback.onAdShow, once per slot). */
public final class AdShownEvent implements Runnable {
    public final EventTracker tracker;
    public final String placement;
    public final AdData ad;

    public AdShownEvent(EventTracker tracker, String placement, AdData ad) {
        this.tracker = tracker;
        this.placement = placement;
        this.ad = ad;
    }

    @Override
    public final void run() {
        tracker.trackEvent(6, placement, ad);
    }
}
