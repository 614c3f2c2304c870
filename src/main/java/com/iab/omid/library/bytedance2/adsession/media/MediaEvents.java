package com.iab.omid.library.bytedance2.adsession.media;

import com.iab.omid.library.bytedance2.adsession.AdSession;
import com.iab.omid.library.bytedance2.adsession.AdSessionImpl;
import com.iab.omid.library.bytedance2.utils.Validator;

/**
 * A video session's media events, sent by native code. Created before the session starts, one per
 * session; each event needs the session started and not finished (see AdSession on where the
 * events would go).
 */
public final class MediaEvents {
    private final AdSession adSession;

    private MediaEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    /** Refused unless native code owns the media events, the session has not started, and it has no media events yet. */
    public static MediaEvents createMediaEvents(AdSession adSession) {
        Validator.checkNotNull(adSession, null);
        if (!adSession.getConfiguration().isNativeMediaEventsOwner()) {
            throw new IllegalStateException();
        }
        AdSessionImpl state = adSession.getState();
        Validator.checkNotStarted(state);
        Validator.checkNoPublisherB(state);
        MediaEvents mediaEvents = new MediaEvents(adSession);
        state.getAdSessionStatePublisher().setPublisherDataB(mediaEvents);
        return mediaEvents;
    }

    /** duration in seconds, more than 0; volume from 0 to 1. */
    public void start(float duration, float mediaPlayerVolume) {
        if (duration <= 0) {
            throw new IllegalArgumentException();
        }
        checkVolume(mediaPlayerVolume);
        check();
    }

    public void firstQuartile() {
        check();
    }

    public void midpoint() {
        check();
    }

    public void thirdQuartile() {
        check();
    }

    public void complete() {
        check();
    }

    public void pause() {
        check();
    }

    public void resume() {
        check();
    }

    public void bufferStart() {
        check();
    }

    public void bufferFinish() {
        check();
    }

    public void skipped() {
        check();
    }

    public void volumeChange(float mediaPlayerVolume) {
        checkVolume(mediaPlayerVolume);
        check();
    }

    public void playerStateChange(PlayerState playerState) {
        if (playerState == null) {
            throw new IllegalArgumentException();
        }
        check();
    }

    public void adUserInteraction(InteractionType interactionType) {
        if (interactionType == null) {
            throw new IllegalArgumentException();
        }
        check();
    }

    private static void checkVolume(float volume) {
        if (volume < 0 || volume > 1) {
            throw new IllegalArgumentException();
        }
    }

    private void check() {
        Validator.validateSessionState(adSession.getState());
    }
}
