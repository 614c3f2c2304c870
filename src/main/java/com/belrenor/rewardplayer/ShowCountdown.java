package com.belrenor.rewardplayer;

import android.os.SystemClock;

import com.belrenor.expressad.reward.player.ATRewardVideoActivity;

/**
 * The reward activity's show clock: it counts the shown campaign's video length down while the
 * activity is in front (start on each resume, cancel when it ends); finished once it ran out.
 */
public final class ShowCountdown {
    public ATRewardVideoActivity activity;
    public long remainingMs = -1L;
    public long startedAt;
    public boolean finished;

    public void attach(ATRewardVideoActivity activity) {
        this.activity = activity;
    }

    public void start() {
        if (remainingMs < 0L) {
            int seconds = activity != null && activity.campaign != null ? activity.campaign.videoLength : 0;
            remainingMs = Math.max(seconds, 0) * 1000L;
        }
        startedAt = SystemClock.elapsedRealtime();
    }

    public void cancel() {
        if (startedAt > 0L) {
            remainingMs = Math.max(0L, remainingMs - (SystemClock.elapsedRealtime() - startedAt));
            finished = remainingMs == 0L;
            startedAt = 0L;
        }
    }
}
