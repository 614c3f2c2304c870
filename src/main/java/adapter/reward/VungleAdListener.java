package adapter.reward;

import com.StringDecoder;
import com.vungle.ads.BaseAd;
import com.vungle.ads.RewardedAdListener;
import com.vungle.ads.VungleError;

import alsavio.AdUtils;

/** The Vungle rewarded ad's events: cached, shown, rewarded, closed, or failed. */
public final class VungleAdListener implements RewardedAdListener {
    public final VungleRewardAd owner;

    public VungleAdListener(VungleRewardAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(BaseAd ad) {
        if (owner.failed) {
            return;
        }
        owner.loaded = true;
        owner.rewardCallback.onAdVideoCache();
    }

    @Override
    public void onAdStart(BaseAd ad) {
        owner.rewardCallback.onAdVideoStart();
    }

    @Override
    public void onAdImpression(BaseAd ad) {
        owner.rewardCallback.onAdShow(AdUtils.toAdInfo(null, owner.adType));
    }

    @Override
    public void onAdRewarded(BaseAd ad) {
        owner.rewardCallback.onAdVideoComplete();
        owner.rewardCallback.onReward("");
    }

    @Override
    public void onAdEnd(BaseAd ad) {
        owner.rewardCallback.onAdClose();
    }

    @Override
    public void onAdClicked(BaseAd ad) {
        owner.rewardCallback.onAdClick();
    }

    @Override
    public void onAdLeftApplication(BaseAd ad) {
    }

    @Override
    public void onAdFailedToLoad(BaseAd ad, VungleError error) {
        owner.notifyFailed(error.getCode() + StringDecoder.decode(18) + error.getLocalizedMessage());
    }

    @Override
    public void onAdFailedToPlay(BaseAd ad, VungleError error) {
        owner.notifyFailed(error.getCode() + StringDecoder.decode(18) + error.getLocalizedMessage());
    }
}
