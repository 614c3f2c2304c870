package com.iab.omid.library.fyber.adsession.media;

import com.iab.omid.library.fyber.adsession.AdSession;
import com.iab.omid.library.fyber.adsession.AdSessionImpl;
import com.iab.omid.library.fyber.utils.ArgumentValidator;
import com.iab.omid.library.fyber.utils.JsonUtils2;

import org.json.JSONObject;

/** The playback events of a session whose media events native code owns. */
public final class MediaEvents {
    private final AdSessionImpl adSession;

    private MediaEvents(AdSessionImpl adSession) {
        this.adSession = adSession;
    }

    public static MediaEvents createMediaEvents(AdSession session) {
        AdSessionImpl adSession = (AdSessionImpl) session;
        ArgumentValidator.checkNotNull(session, "AdSession is null");
        ArgumentValidator.checkAvailable(adSession);
        ArgumentValidator.checkNotStarted(adSession);
        if (adSession.mediaEventsCreated) {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
        adSession.mediaEventsCreated = true;
        return new MediaEvents(adSession);
    }

    public void start(float duration, float mediaPlayerVolume) {
        if (duration <= 0) {
            throw new IllegalArgumentException("Invalid Media duration");
        }
        if (mediaPlayerVolume < 0 || mediaPlayerVolume > 1) {
            throw new IllegalArgumentException("Invalid Media volume");
        }
        ArgumentValidator.checkSessionState(adSession);
        JSONObject json = new JSONObject();
        JsonUtils2.putValue(json, "duration", duration);
        JsonUtils2.putValue(json, "mediaPlayerVolume", mediaPlayerVolume);
        adSession.getStatePublisher().publishMediaEvent("start", json);
    }

    public void firstQuartile() {
        ArgumentValidator.checkSessionState(adSession);
        adSession.getStatePublisher().publishMediaEvent("firstQuartile", null);
    }

    public void midpoint() {
        ArgumentValidator.checkSessionState(adSession);
        adSession.getStatePublisher().publishMediaEvent("midpoint", null);
    }

    public void thirdQuartile() {
        ArgumentValidator.checkSessionState(adSession);
        adSession.getStatePublisher().publishMediaEvent("thirdQuartile", null);
    }
}
