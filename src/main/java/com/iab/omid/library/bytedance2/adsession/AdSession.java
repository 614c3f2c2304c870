package com.iab.omid.library.bytedance2.adsession;

import android.view.View;

import com.iab.omid.library.bytedance2.internal.ObstructionRegistry;
import com.iab.omid.library.bytedance2.utils.Validator;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * One measured ad: its configuration and context, the ad view, the friendly obstructions over it,
 * and its state (AdSessionImpl: started, finished, impression, who publishes events).
 * The OM verification service that reads a session (a script run in a web view) is a measurement
 * service and is not rebuilt here; the session keeps the state that the events are checked against.
 */
public class AdSession {
    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private final AdSessionImpl state;
    private final ObstructionRegistry obstructions = new ObstructionRegistry();
    private final String adSessionId = UUID.randomUUID().toString();
    private WeakReference<View> adView = new WeakReference<>(null);

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
        this.state = new AdSessionImpl(configuration.getImpressionOwner());
        if (context.getWebView() != null) {
            registerAdView(context.getWebView());
        }
    }

    /** Needs an activated Omid. */
    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        Validator.checkOmidActive();
        Validator.checkNotNull(configuration, null);
        Validator.checkNotNull(context, null);
        return new AdSession(configuration, context);
    }

    /** A second start, or a start after finish, does nothing. */
    public void start() {
        if (state.isStarted() || state.isFinished()) {
            return;
        }
        state.start();
    }

    /** Drops the ad view and the obstructions; later calls do nothing. */
    public void finish() {
        if (state.isFinished()) {
            return;
        }
        state.finish();
        obstructions.clearObstructions();
        adView.clear();
    }

    public void registerAdView(View view) {
        if (state.isFinished()) {
            return;
        }
        Validator.checkNotNull(view, null);
        adView = new WeakReference<>(view);
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String detailedReason) {
        if (state.isFinished()) {
            return;
        }
        obstructions.addObstruction(view, purpose, detailedReason);
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public AdSessionImpl getState() {
        return state;
    }

    public AdSessionConfiguration getConfiguration() {
        return configuration;
    }
}
