package com.belrenor.rewardplayer;

import com.belrenor.expressad.reward.player.ATRewardVideoActivity;

/** Hears the containers' sound changes (setSoundListener) for the reward activity. */
public final class SoundListener {
    public final ATRewardVideoActivity activity;

    public SoundListener(ATRewardVideoActivity activity) {
        this.activity = activity;
    }
}
