package com.iab.omid.library.inmobi.adsession.media;

import com.iab.omid.library.inmobi.adsession.AdSession;
import com.iab.omid.library.inmobi.adsession.a_2;
import com.iab.omid.library.inmobi.utils.c;
import com.iab.omid.library.inmobi.utils.g;

import org.json.JSONObject;

/** The playback events of a session whose media events native code owns. */
public final class MediaEvents {
    private final a_2 adSession;

    private MediaEvents(a_2 adSession) {
        this.adSession = adSession;
    }

    public static MediaEvents createMediaEvents(AdSession session) {
        a_2 adSession = (a_2) session;
        g.a(session, "AdSession is null");
        g.f(adSession);
        g.c(adSession);
        if (adSession.mediaEventsCreated) {
            throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
        adSession.mediaEventsCreated = true;
        return new MediaEvents(adSession);
    }

    private static void checkVolume(float volume) {
        if (volume < 0 || volume > 1) {
            throw new IllegalArgumentException("Invalid Media volume");
        }
    }

    private void publish(String type, JSONObject data) {
        g.a(adSession);
        adSession.d().publishMediaEvent(type, data);
    }

    public void start(float duration, float mediaPlayerVolume) {
        if (duration <= 0) {
            throw new IllegalArgumentException("Invalid Media duration");
        }
        checkVolume(mediaPlayerVolume);
        JSONObject json = new JSONObject();
        c.a(json, "duration", duration);
        c.a(json, "mediaPlayerVolume", mediaPlayerVolume);
        publish("start", json);
    }

    public void firstQuartile() {
        publish("firstQuartile", null);
    }

    public void midpoint() {
        publish("midpoint", null);
    }

    public void thirdQuartile() {
        publish("thirdQuartile", null);
    }

    public void complete() {
        publish("complete", null);
    }

    public void pause() {
        publish("pause", null);
    }

    public void resume() {
        publish("resume", null);
    }

    public void bufferStart() {
        publish("bufferStart", null);
    }

    public void bufferFinish() {
        publish("bufferFinish", null);
    }

    public void skipped() {
        publish("skipped", null);
    }

    public void volumeChange(float mediaPlayerVolume) {
        checkVolume(mediaPlayerVolume);
        JSONObject json = new JSONObject();
        c.a(json, "mediaPlayerVolume", mediaPlayerVolume);
        publish("volumeChange", json);
    }

    public void adUserInteraction(InteractionType interactionType) {
        g.a(interactionType, "InteractionType is null");
        JSONObject json = new JSONObject();
        c.a(json, "interactionType", interactionType);
        publish("adUserInteraction", json);
    }
}
