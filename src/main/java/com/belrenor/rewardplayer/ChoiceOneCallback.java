package com.belrenor.rewardplayer;

import com.belrenor.expressad.reward.player.ATRewardVideoActivity;

/** Hears the template container's choice of one campaign (setChoiceOneCallback) for the reward activity. */
public final class ChoiceOneCallback {
    public final ATRewardVideoActivity activity;

    public ChoiceOneCallback(ATRewardVideoActivity activity) {
        this.activity = activity;
    }
}
