package com.belrenor.omsdk;

import com.iab.omid.library.toponad.adsession.AdEvents;

/** The ad events of a started measurement session, kept on its AdController once made (AdEventTask, event 114). */
public final class AdEventsWrapper {
    public final AdEvents adEvents;

    public AdEventsWrapper(AdEvents adEvents) {
        this.adEvents = adEvents;
    }
}
