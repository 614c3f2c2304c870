package com.iab.omid.library.fyber.adsession;

import com.iab.omid.library.fyber.adsession.media.VastProperties;
import com.iab.omid.library.fyber.utils.ArgumentValidator;

/** The impression and loaded events of a session whose impressions native code owns. */
public final class AdEvents {
    private final AdSessionImpl adSession;

    private AdEvents(AdSessionImpl adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession session) {
        AdSessionImpl adSession = (AdSessionImpl) session;
        ArgumentValidator.checkNotNull(session, "AdSession is null");
        ArgumentValidator.checkNotFinished(adSession);
        if (adSession.adEventsCreated) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
        adSession.adEventsCreated = true;
        return new AdEvents(adSession);
    }

    public void impressionOccurred() {
        ArgumentValidator.checkNotFinished(adSession);
        ArgumentValidator.checkReady(adSession);
        if (!adSession.isStarted()) {
            adSession.start();
        }
        if (!adSession.impressionOccurred) {
            adSession.impressionOccurred = true;
            adSession.getStatePublisher().publishImpression();
        }
    }

    public void loaded() {
        ArgumentValidator.checkReady(adSession);
        ArgumentValidator.checkSessionState(adSession);
        adSession.getStatePublisher().publishLoaded(null);
    }

    public void loaded(VastProperties properties) {
        ArgumentValidator.checkNotNull(properties, "VastProperties is null");
        ArgumentValidator.checkReady(adSession);
        ArgumentValidator.checkSessionState(adSession);
        adSession.getStatePublisher().publishLoaded(properties.toJSON());
    }
}
