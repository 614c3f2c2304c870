package com.bytedance.sdk.openadsdk.component.reward.countdown;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.audio.LandingListener;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.precache.LandingPageState;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The reward screen's landing page player, as CountdownHandler extends it: the ad's landing page played in the
 * screen's landing container (RewardContext.landingContainer), its countdown started with the screen and kept in
 * step with the screen's pause, resume and destroy. Without a landing container it is off and every call does
 * nothing.
 */
public abstract class BaseRewardPlayer {
    protected final RewardContext rewardContext;
    protected final AdModel material;
    protected final FrameLayout landingSource;
    protected final boolean enabled;
    protected LandingPageState landingPreloader;
    protected boolean countdownStarted;
    protected boolean alreadyStarted;
    /** The page outlives the screen (handed on elsewhere): destroy leaves it. */
    protected boolean retained;
    /** The landing page had finished when the skip countdown ran out. */
    protected boolean loadComplete;
    /** The screen is destroyed: the countdown no longer counts. */
    protected final AtomicBoolean stopped = new AtomicBoolean(false);
    private boolean resumed;

    protected BaseRewardPlayer(RewardContext rewardContext) {
        this.rewardContext = rewardContext;
        this.material = rewardContext.adModel;
        this.landingSource = rewardContext.landingContainer;
        this.enabled = landingSource != null;
    }

    public abstract int getRemainingSeconds();

    public abstract void setRemainingSeconds(int remainingSeconds);

    public abstract int getDisplaySeconds();

    public abstract boolean isFinished();

    public abstract void startCountdown();

    public abstract void stopCountdown();

    public abstract void resumeCountdown(long delay);

    /** Hears the landing page (ready to be shown). */
    public abstract LandingListener createCallback();

    /** The screen started: the page is loaded and its countdown starts, once. */
    public void onStart() {
        if (alreadyStarted) {
            return;
        }
        alreadyStarted = true;
        loadAd(true);
        startCountdown();
    }

    public void onResume() {
        resumed = true;
        if (landingPreloader != null) {
            landingPreloader.resume();
        }
    }

    public void onPause() {
        resumed = false;
        if (landingPreloader != null) {
            landingPreloader.pause();
        }
    }

    public void onDestroy() {
        stopped.set(true);
        if (landingPreloader != null && !retained) {
            landingPreloader.destroy();
            landingPreloader = null;
        }
    }

    /** The countdown may go on: the screen is in front and not destroyed. */
    protected boolean canResume() {
        return resumed && !stopped.get();
    }

    /**
     * Loads the ad's landing page into the landing container and listens to it. The flag is the page bridge's
     * active state (LandingPageState's constructor flag).
     */
    public void loadAd(boolean notify) {
        if (landingSource == null) {
            return;
        }
        landingPreloader = new LandingPageState(rewardContext.activity, material, material.getOrientation(), notify, landingSource);
        landingPreloader.attach(true, createCallback());
    }

    public void setMuted(boolean muted) {
        if (landingPreloader != null) {
            landingPreloader.setMuted(muted);
        }
    }
}
