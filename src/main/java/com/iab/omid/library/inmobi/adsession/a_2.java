package com.iab.omid.library.inmobi.adsession;

import android.view.View;

import com.iab.omid.library.inmobi.internal.StatePublisher;
import com.iab.omid.library.inmobi.internal.c;
import com.iab.omid.library.inmobi.internal.f;
import com.iab.omid.library.inmobi.utils.g;

import java.lang.ref.WeakReference;
import java.util.UUID;

/** The session the library keeps: its state, its ad view and the publisher of its events. */
public final class a_2 extends AdSession {
    public final AdSessionConfiguration configuration;
    public final AdSessionContext context;
    private final String adSessionId = UUID.randomUUID().toString();
    private final f obstructions = new f();
    private final StatePublisher statePublisher;
    private WeakReference<View> adView = new WeakReference<>(null);
    private boolean started;
    private boolean finished;

    a_2(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
        this.statePublisher = new StatePublisher(adSessionId, context);
    }

    @Override
    public void start() {
        if (started) {
            return;
        }
        started = true;
        c.c().add(this);
        statePublisher.publishStart(configuration, context);
    }

    @Override
    public void finish() {
        if (finished) {
            return;
        }
        adView.clear();
        obstructions.b();
        finished = true;
        statePublisher.publishFinish();
        c.c().remove(this);
        statePublisher.release();
    }

    @Override
    public void registerAdView(View view) {
        if (finished || adView.get() == view) {
            return;
        }
        g.a(view, "AdView is null");
        adView = new WeakReference<>(view);
    }

    @Override
    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        if (!finished) {
            obstructions.a(view, purpose, reason);
        }
    }

    @Override
    public void error(ErrorType errorType, String message) {
        g.a(errorType, "Error type is null");
        g.a(message, "Message is null");
        if (!finished) {
            statePublisher.publishError(errorType, message);
        }
    }

    @Override
    public String getAdSessionId() {
        return adSessionId;
    }

    public StatePublisher d() {
        return statePublisher;
    }

    /** Whether it has started. */
    public boolean l() {
        return started;
    }

    /** Whether it has finished. */
    public boolean i() {
        return finished;
    }

    /** Whether native code owns its impressions. */
    public boolean j() {
        return configuration.impressionOwner == Owner.NATIVE;
    }

    /** Whether native code owns its media events. */
    public boolean k() {
        return configuration.mediaEventsOwner == Owner.NATIVE;
    }
}
