package adapter.reward;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/** The reward of the shown rewarded ad: the video completed and the reward is granted. */
public final class AdmobRewardListener implements OnUserEarnedRewardListener {
    public final AdmobRewardAd owner;

    public AdmobRewardListener(AdmobRewardAd owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        owner.rewardCallback.onAdVideoComplete();
        owner.rewardCallback.onReward(item.getType());
    }
}
