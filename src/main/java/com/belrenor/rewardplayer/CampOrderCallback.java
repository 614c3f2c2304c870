package com.belrenor.rewardplayer;

import com.belrenor.expressad.reward.player.ATRewardVideoActivity;

/** Hears the reward container's next campaign of an ordered set (setCamPlayOrderCallback) for the reward activity. */
public final class CampOrderCallback {
    public final ATRewardVideoActivity activity;

    public CampOrderCallback(ATRewardVideoActivity activity) {
        this.activity = activity;
    }
}
