package com.iab.omid.library.mmadbridge.adsession.media;

import com.iab.omid.library.mmadbridge.adsession.AdSession;

/** A video ad's playback events, sent by the app when it owns the media events. */
public final class MediaEvents {
    private final AdSession session;

    private MediaEvents(AdSession session) {
        this.session = session;
    }

    public static MediaEvents createMediaEvents(AdSession session) {
        if (session == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        return new MediaEvents(session);
    }

    public void pause() {
        publish("pause", "");
    }

    public void resume() {
        publish("resume", "");
    }

    public void bufferStart() {
        publish("bufferStart", "");
    }

    public void bufferFinish() {
        publish("bufferFinish", "");
    }

    public void skipped() {
        publish("skipped", "");
    }

    public void adUserInteraction(InteractionType type) {
        if (type == null) {
            throw new IllegalArgumentException("InteractionType is null");
        }
        publish("adUserInteraction", "'" + type.name().toLowerCase() + "'");
    }

    private void publish(String event, String data) {
        if (!session.isFinished()) {
            session.publish("publishMediaEvent", "'" + event + "'" + (data.isEmpty() ? "" : ", " + data));
        }
    }
}
