package com.iab.omid.library.bytedance2.adsession;

import com.iab.omid.library.bytedance2.adsession.media.VastProperties;
import com.iab.omid.library.bytedance2.utils.Validator;

/**
 * A session's ad events (loaded, impression), sent by native code. One AdEvents per session.
 */
public class AdEvents {
    private final AdSession adSession;

    private AdEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    /** Refused for a null session or one that already has its ad events. */
    public static AdEvents createAdEvents(AdSession adSession) {
        Validator.checkNotNull(adSession, null);
        AdSessionImpl state = adSession.getState();
        Validator.checkNoPublisherA(state);
        AdEvents adEvents = new AdEvents(adSession);
        state.getAdSessionStatePublisher().setPublisherDataA(adEvents);
        return adEvents;
    }

    /** Needs native impression ownership and a started, unfinished session. */
    public void impressionOccurred() {
        AdSessionImpl state = adSession.getState();
        Validator.checkHasOwner(state);
        Validator.validateSessionState(state);
        state.recordImpression();
    }

    public void loaded() {
        AdSessionImpl state = adSession.getState();
        Validator.checkHasOwner(state);
        Validator.validateSessionState(state);
    }

    /** Loaded with the video's skip, autoplay and position properties. */
    public void loaded(VastProperties vastProperties) {
        Validator.checkNotNull(vastProperties, null);
        loaded();
    }
}
