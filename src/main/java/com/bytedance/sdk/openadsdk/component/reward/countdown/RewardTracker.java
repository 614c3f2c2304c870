package com.bytedance.sdk.openadsdk.component.reward.countdown;

import android.os.SystemClock;

/**
 * The reward screen's record of its reward (RewardContext.rewardTracker): when the ad began to play and whether the
 * reward's condition was met (CountdownHandler verifies it once the time, and the landing page when asked, are done).
 */
public class RewardTracker {
    private long playStartTime;
    private volatile boolean rewardVerified;

    /** The ad began to play; the first start counts. */
    public void onPlayStart() {
        if (playStartTime == 0) {
            playStartTime = SystemClock.elapsedRealtime();
        }
    }

    public void setRewardVerified(boolean rewardVerified) {
        this.rewardVerified = rewardVerified;
    }

    public boolean isRewardVerified() {
        return rewardVerified;
    }
}
