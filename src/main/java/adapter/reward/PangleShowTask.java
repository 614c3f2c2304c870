package adapter.reward;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;

public final class PangleShowTask implements Runnable {
    public final PangleRewardHolder owner;

    public PangleShowTask(PangleRewardHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reads the ad when the task runs, not when it is created. If the ad is null, nothing is
        // shown and a failure is reported.
        PAGRewardedAd rewardedAd = owner.rewardedAd;
        if (rewardedAd != null) {
            rewardedAd.show(owner.activity);
        } else {
            owner.notifyFailed("rewarded video not loaded");
        }
    }
}
