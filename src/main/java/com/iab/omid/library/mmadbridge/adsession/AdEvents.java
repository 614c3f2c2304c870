package com.iab.omid.library.mmadbridge.adsession;

import com.iab.omid.library.mmadbridge.adsession.media.VastProperties;

/** The ad's own events, sent by the app when it owns the impression: loaded, and the impression (once). */
public final class AdEvents {
    private final AdSession session;

    private AdEvents(AdSession session) {
        this.session = session;
    }

    public static AdEvents createAdEvents(AdSession session) {
        if (session == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        if (session.configuration.impressionOwner != Owner.NATIVE) {
            throw new IllegalStateException("Impression owner is not native");
        }
        return new AdEvents(session);
    }

    public void loaded() {
        check();
        session.publish("publishLoadedEvent", "");
    }

    public void loaded(VastProperties vastProperties) {
        if (vastProperties == null) {
            throw new IllegalArgumentException("VastProperties is null");
        }
        check();
        session.publish("publishLoadedEvent", vastProperties.toJson().toString());
    }

    public void impressionOccurred() {
        check();
        if (!session.isStarted()) {
            throw new IllegalStateException("AdSession is not started");
        }
        if (!session.impressionOccurred) {
            session.impressionOccurred = true;
            session.publish("publishImpressionEvent", "");
        }
    }

    private void check() {
        if (session.isFinished()) {
            throw new IllegalStateException("AdSession is finished");
        }
    }
}
