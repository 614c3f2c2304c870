package adapter.reward;

import android.app.Activity;

import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainRewardVideoAdCallBack;

import alsavio.AdUtils;
import lorveno.RewardVideoCallback;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardAdInteractionListener;
import sg.bigo.ads.api.RewardVideoAd;

/**
 * Bigo rewarded video: initialises Bigo, BigoLoadCallback loads the ad (BigoAdLoadListener keeps
 * it); the interaction listener reports the show, the reward and the close.
 */
public final class BigoRewardHolder extends AdRewardBase {
    public Activity activity;
    public MainRewardVideoAdCallBack rewardCallback;
    public RewardVideoAd rewardVideoAd;

    public final RewardAdInteractionListener interactionListener = new RewardAdInteractionListener() {
        @Override
        public void onAdRewarded() {
            rewardCallback.onAdVideoComplete();
            rewardCallback.onReward("");
        }

        @Override
        public void onAdError(AdError error) {
            notifyFailed(error.getMessage());
        }

        @Override
        public void onAdImpression() {
            rewardCallback.onAdShow(AdUtils.toAdInfo(null, adType));
        }

        @Override
        public void onAdClicked() {
            rewardCallback.onAdClick();
        }

        @Override
        public void onAdOpened() {
            rewardCallback.onAdVideoStart();
        }

        @Override
        public void onAdClosed() {
            rewardCallback.onAdClose();
        }
    };

    public BigoRewardHolder() {
        super(0);
    }

    @Override
    public void load(Activity activity, int popupLevel, RewardVideoCallback callback) {
        this.activity = activity;
        this.rewardCallback = callback;
        AdSdkInitializer.initBigo(activity.getApplicationContext(), AdSlotConfig.appId, new BigoLoadCallback(this));
    }

    @Override
    public void show() {
        if (rewardVideoAd != null && !rewardVideoAd.isExpired()) {
            rewardVideoAd.show();
        } else {
            notifyFailed("rewarded video not loaded or expired");
        }
    }
}
