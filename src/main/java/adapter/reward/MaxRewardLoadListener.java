package adapter.reward;

import com.StringDecoder;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import alsavio.AdUtils;

/** The AppLovin rewarded ad's events: cached, shown, rewarded, closed, or failed. */
public final class MaxRewardLoadListener implements MaxRewardedAdListener {
    public final MaxRewardAdapter owner;

    public MaxRewardLoadListener(MaxRewardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        owner.isLoaded = true;
        owner.rewardCallback.onAdVideoCache();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        owner.rewardCallback.onAdShow(AdUtils.toAdInfo(ad, owner.adType));
        owner.rewardCallback.onAdVideoStart();
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        owner.rewardCallback.onAdVideoComplete();
        owner.rewardCallback.onReward(reward.getLabel());
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        owner.rewardCallback.onAdClose();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        owner.rewardCallback.onAdClick();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        owner.fail(error.getCode() + StringDecoder.decode(18) + error.getMessage());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        owner.fail(error.getCode() + StringDecoder.decode(18) + error.getMessage());
    }
}
