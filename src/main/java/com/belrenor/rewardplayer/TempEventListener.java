package com.belrenor.rewardplayer;

import com.belrenor.expressad.reward.player.ATRewardVideoActivity;

/**
 * Hears the reward container's events for the reward activity; name is the container's current
 * stage, which the activity adds to its pause and resume reports.
 */
public final class TempEventListener {
    public final ATRewardVideoActivity activity;
    public String name = "";

    public TempEventListener(ATRewardVideoActivity activity) {
        this.activity = activity;
    }
}
