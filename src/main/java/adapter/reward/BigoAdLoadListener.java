package adapter.reward;

import com.StringDecoder;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.RewardVideoAd;

/** The Bigo rewarded video's load: the ad is kept on the holder and reported cached. */
public final class BigoAdLoadListener implements AdLoadListener {
    public final BigoLoadCallback callback;

    public BigoAdLoadListener(BigoLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        BigoRewardHolder owner = callback.owner;
        owner.rewardVideoAd = (RewardVideoAd) ad;
        owner.rewardVideoAd.setAdInteractionListener(owner.interactionListener);
        owner.isLoaded = true;
        owner.rewardCallback.onAdVideoCache();
    }

    @Override
    public void onError(AdError error) {
        callback.owner.notifyFailed(error.getCode() + StringDecoder.decode(18) + error.getMessage());
    }
}
