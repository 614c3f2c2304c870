package com.bytedance.sdk.openadsdk.component.reward.countdown;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

/**
 * The reward screen's playable part (RewardContext.playableController): whether the screen's ad is a playable, for
 * which the action button shows the playable's image (RewardInteractionLoader).
 */
public class RewardPlayableController {
    private final AdModel ad;

    public RewardPlayableController(AdModel ad) {
        this.ad = ad;
    }

    public boolean isPlayable() {
        return ad != null && ad.isPlayable();
    }
}
