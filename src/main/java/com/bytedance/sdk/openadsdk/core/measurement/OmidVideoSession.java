/*
 * Extends OmidAdSession with Open Measurement MediaEvents for video. Integer event codes become
 * media calls, start reports duration and volume, muting reports a volume change, and the skip
 * setting chooses the VAST properties sent with the loaded event. Media calls are made only while
 * isReady is true, which is between the load and finish steps of the base state machine.
 */
package com.bytedance.sdk.openadsdk.core.measurement;

import android.view.View;

import com.iab.omid.library.bytedance2.adsession.AdEvents;
import com.iab.omid.library.bytedance2.adsession.AdSession;
import com.iab.omid.library.bytedance2.adsession.media.InteractionType;
import com.iab.omid.library.bytedance2.adsession.media.MediaEvents;
import com.iab.omid.library.bytedance2.adsession.media.PlayerState;
import com.iab.omid.library.bytedance2.adsession.media.Position;
import com.iab.omid.library.bytedance2.adsession.media.VastProperties;

public class OmidVideoSession extends OmidAdSession {
    private boolean muted;
    private final MediaEvents mediaEvents;

    public OmidVideoSession(AdSession adSession, AdEvents adEvents, View view, MediaEvents mediaEvents) {
        super(adSession, adEvents, view);
        this.mediaEvents = mediaEvents;
    }

    @Override
    public void notifyVideoEvent(int i) {
        // Codes without a case, such as 3 or anything above 14, do nothing, and codes 2 and 14
        // both report a skip.
        if (!isReady()) {
            return;
        }
        switch (i) {
            case 0:
                this.mediaEvents.pause();
                break;
            case 1:
                this.mediaEvents.resume();
                break;
            case 2:
                this.mediaEvents.skipped();
                break;
            case 4:
                this.mediaEvents.bufferStart();
                break;
            case 5:
                this.mediaEvents.bufferFinish();
                break;
            case 6:
                this.mediaEvents.firstQuartile();
                break;
            case 7:
                this.mediaEvents.midpoint();
                break;
            case 8:
                this.mediaEvents.thirdQuartile();
                break;
            case 9:
                this.mediaEvents.complete();
                break;
            case 10:
                this.mediaEvents.playerStateChange(PlayerState.FULLSCREEN);
                return;
            case 11:
                this.mediaEvents.playerStateChange(PlayerState.NORMAL);
                break;
            case 12:
                MediaEvents mediaEvents = this.mediaEvents;
                boolean z = this.muted;
                // Volume is 0 when muted and 1 otherwise, so setMuted(true) reports 0.0.
                float f = 1.0f;
                if (z) {
                    f = 0.0f;
                }
                mediaEvents.volumeChange(f);
                break;
            case 13:
                this.mediaEvents.adUserInteraction(InteractionType.CLICK);
                return;
            case 14:
                this.mediaEvents.skipped();
                return;
        }
    }

    @Override
    public void notifyStart(float f, boolean z) {
        if (!isReady()) {
            return;
        }
        // The flag sets the volume: true starts at 0 and false at 1.
        this.mediaEvents.start(f, z ? 0.0f : 1.0f);
    }

    @Override
    public void setMuted(boolean z) {
        // The flag is stored even when the session is not ready, so a later code 12 reports the
        // current mute state.
        this.muted = z;
        notifyVideoEvent(12);
    }

    @Override
    public void setSkipProperties(boolean z, float f) {
        // The properties wait in vastProperties until setState(2) sends them with the loaded
        // event. If the base session is past state 0, that call is ignored and the properties stay
        // unused until replaced.
        if (z) {
            this.vastProperties = VastProperties.createVastPropertiesForSkippableMedia(f, true, Position.STANDALONE);
        } else {
            this.vastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE);
        }
        setState(2);
    }
}
