package com.iab.omid.library.toponad.adsession;

import com.iab.omid.library.toponad.adsession.media.VastProperties;
import com.iab.omid.library.toponad.utils.g;

/** The impression and loaded events of a session whose impressions native code owns. */
public final class AdEvents {
    private final a_2 adSession;

    private AdEvents(a_2 adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession session) {
        a_2 adSession = (a_2) session;
        g.a(session, "AdSession is null");
        g.b(adSession);
        if (adSession.adEventsCreated) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
        adSession.adEventsCreated = true;
        return new AdEvents(adSession);
    }

    public void impressionOccurred() {
        g.b(adSession);
        g.e(adSession);
        if (!adSession.j()) {
            adSession.start();
        }
        if (!adSession.impressionOccurred) {
            adSession.impressionOccurred = true;
            adSession.getAdSessionStatePublisher().publishImpression();
        }
    }

    public void loaded() {
        g.e(adSession);
        g.a(adSession);
        adSession.getAdSessionStatePublisher().publishLoaded(null);
    }

    public void loaded(VastProperties properties) {
        g.a(properties, "VastProperties is null");
        g.e(adSession);
        g.a(adSession);
        adSession.getAdSessionStatePublisher().publishLoaded(properties.toJSON());
    }
}
