package com.belrenor.rewardplayer;

import com.belrenor.choice.CampaignChoiceListener;
import com.belrenor.expressad.reward.player.ATRewardVideoActivity;

/**
 * Hears the template container's choice of one campaign (setChoiceOneCallback) for the reward
 * activity; a reward view closed without a choice ends the show.
 */
public final class ChoiceOneCallback implements CampaignChoiceListener {
    public final ATRewardVideoActivity activity;

    public ChoiceOneCallback(ATRewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
