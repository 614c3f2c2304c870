package com.iab.omid.library.fyber.adsession;

import android.view.View;

import com.iab.omid.library.fyber.internal.AdSessionRegistry;
import com.iab.omid.library.fyber.internal.AdSessionStatePublisher;
import com.iab.omid.library.fyber.internal.ObstructionRegistry;
import com.iab.omid.library.fyber.utils.ArgumentValidator;

import java.lang.ref.WeakReference;
import java.util.UUID;

/** The session the library keeps: its state, its ad view and the publisher of its events. */
public final class AdSessionImpl extends AdSession {
    public final AdSessionConfiguration configuration;
    public final AdSessionContext context;
    private final String adSessionId = UUID.randomUUID().toString();
    private final ObstructionRegistry obstructionRegistry = new ObstructionRegistry();
    private final AdSessionStatePublisher statePublisher;
    private WeakReference<View> adView = new WeakReference<>(null);
    private boolean started;
    private boolean finished;
    public boolean impressionOccurred;
    public boolean adEventsCreated;
    public boolean mediaEventsCreated;

    AdSessionImpl(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
        this.statePublisher = new AdSessionStatePublisher(adSessionId, context);
    }

    @Override
    public void start() {
        if (started) {
            return;
        }
        started = true;
        AdSessionRegistry.getInstance().add(this);
        statePublisher.publishStart(configuration, context);
    }

    @Override
    public void finish() {
        if (finished) {
            return;
        }
        adView.clear();
        obstructionRegistry.clearObstructions();
        finished = true;
        statePublisher.publishFinish();
        AdSessionRegistry.getInstance().remove(this);
        statePublisher.release();
    }

    @Override
    public void registerAdView(View view) {
        if (finished || adView.get() == view) {
            return;
        }
        ArgumentValidator.checkNotNull(view, "AdView is null");
        adView = new WeakReference<>(view);
    }

    @Override
    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        if (!finished) {
            obstructionRegistry.addObstruction(view, purpose, reason);
        }
    }

    @Override
    public void error(ErrorType errorType, String message) {
        ArgumentValidator.checkNotNull(errorType, "Error type is null");
        ArgumentValidator.checkNotEmpty(message, "Message is null");
        if (!finished) {
            statePublisher.publishError(errorType, message);
        }
    }

    @Override
    public String getAdSessionId() {
        return adSessionId;
    }

    public View getAdView() {
        return adView.get();
    }

    public AdSessionStatePublisher getStatePublisher() {
        return statePublisher;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Native code owns impressions, so it may report them. */
    public boolean isReady() {
        return configuration.isNativeImpressionOwner();
    }

    /** Native code owns media events, so it may report them. */
    public boolean isAvailable() {
        return configuration.isNativeMediaEventsOwner();
    }
}
