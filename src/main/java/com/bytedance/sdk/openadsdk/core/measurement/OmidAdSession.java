/*
 * Wraps one Open Measurement ad session and its AdEvents, registers the ad view at construction,
 * and drives the session through a small state machine in setState. A load (1 or 2) may only
 * follow the initial state 0. An impression only follows a load and is sent at most once.
 * Finishing only follows a started session. Calls out of that order are ignored. The media hooks
 * notifyVideoEvent, notifyStart, setMuted and setSkipProperties do nothing here, and
 * OmidVideoSession overrides them.
 */
package com.bytedance.sdk.openadsdk.core.measurement;

import android.util.Pair;
import android.view.View;

import com.iab.omid.library.bytedance2.adsession.AdEvents;
import com.iab.omid.library.bytedance2.adsession.AdSession;
import com.iab.omid.library.bytedance2.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.bytedance2.adsession.media.Position;
import com.iab.omid.library.bytedance2.adsession.media.VastProperties;

import java.util.Set;

public class OmidAdSession {
    private final AdSession adSession;
    private final AdEvents adEvents;
    protected String adSessionId;
    /**
     * Kept apart from state so that an impression is reported at most once, even after state moves
     * on to 3 and 4.
     */
    private boolean impressionSent = false;
    /**
     * True from a successful load until finish. OmidVideoSession sends media events only while it
     * is set.
     */
    protected boolean ready = false;
    protected int state = 0;
    protected VastProperties vastProperties;

    public OmidAdSession(AdSession adSession, AdEvents adEvents, View view) {
        this.adSession = adSession;
        this.adEvents = adEvents;
        this.adSessionId = adSession.getAdSessionId();
        registerAdView(view);
    }

    public void notifyImpression() {
        setState(3);
    }

    public void notifyLoaded() {
        setState(1);
    }

    public void notifyVideoEvent(int i) {
    }

    public void notifyFinished() {
        setState(4);
    }

    public void notifyStart(float f, boolean z) {
    }

    // States: 1 loaded, 2 loaded with VAST properties, 3 impression, 4 finished.
    public void setState(int i) {
        AdSession adSession2 = this.adSession;
        // Nothing happens, and state is not changed, when either wrapped object is null or
        // OmidManager reports the library inactive.
        if (adSession2 != null && this.adEvents != null && OmidManager.isActive()) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            return;
                        }
                        int i2 = this.state;
                        // Finishing needs a started session and happens once: from 0 there is
                        // nothing to end, and from 4 the session has already ended.
                        if (i2 != 0 && i2 != 4) {
                            adSession2.finish();
                            this.ready = false;
                        } else {
                            return;
                        }
                    } else if (this.impressionSent) {
                        return;
                    } else {
                        int i3 = this.state;
                        if (i3 == 1 || i3 == 2) {
                            this.adEvents.impressionOccurred();
                            this.impressionSent = true;
                        } else {
                            return;
                        }
                    }
                } else if (this.state != 0) {
                    return;
                } else {
                    adSession2.start();
                    // If setSkipProperties set nothing earlier, the load is reported as
                    // non-skippable and standalone. The properties are dropped after use.
                    if (this.vastProperties == null) {
                        this.vastProperties = VastProperties.createVastPropertiesForNonSkippableMedia(true, Position.STANDALONE);
                    }
                    this.adEvents.loaded(this.vastProperties);
                    this.ready = true;
                    this.vastProperties = null;
                }
            } else if (this.state != 0) {
                return;
            } else {
                adSession2.start();
                this.adEvents.loaded();
                this.ready = true;
            }
            // Reached only after one of the four actions ran, so an ignored call leaves the state
            // unchanged.
            this.state = i;
        }
    }

    public void registerAdView(View view) {
        if (view != null && this.adSession != null) {
            this.adSession.registerAdView(view);
        }
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose) {
        if (this.adSession != null) {
            this.adSession.addFriendlyObstruction(view, purpose, null);
        }
    }

    public void addObstructions(Set<Pair<View, FriendlyObstructionPurpose>> set) {
        for (Pair<View, FriendlyObstructionPurpose> pair : set) {
            addFriendlyObstruction(pair.first, pair.second);
        }
    }

    public void setMuted(boolean z) {
    }

    public void setSkipProperties(boolean z, float f) {
    }

    public boolean isReady() {
        return this.ready;
    }
}
