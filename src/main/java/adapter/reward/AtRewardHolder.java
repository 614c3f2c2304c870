package adapter.reward;

import android.app.Activity;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.rewardvideo.api.ATRewardVideoAd;
import com.brilano.sdk.rewardvideo.api.ATRewardVideoListener;
import com.yk.e.callBack.MainRewardVideoAdCallBack;

import alsavio.AnyThinkSdk;
import alsavio.AdUtils;
import lorveno.RewardVideoCallback;

/**
 * TopOn rewarded video: initialises TopOn, AtRewardLoadCallback loads the ad; the listener reports
 * the cached video, the show, the reward and the close.
 */
public final class AtRewardHolder extends AdRewardBase {
    public Activity activity;
    public MainRewardVideoAdCallBack rewardCallback;
    public ATRewardVideoAd rewardVideoAd;
    public String placementId = "";

    public final ATRewardVideoListener adListener = new ATRewardVideoListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            isLoaded = true;
            rewardCallback.onAdVideoCache();
        }

        @Override
        public void onRewardedVideoAdFailed(AdError error) {
            notifyFailed(String.valueOf(error));
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo info) {
            rewardCallback.onAdShow(AdUtils.toAdInfo(null, adType));
            rewardCallback.onAdVideoStart();
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo info) {
            rewardCallback.onAdVideoComplete();
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError error, ATAdInfo info) {
            notifyFailed(String.valueOf(error));
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo info) {
            rewardCallback.onAdClose();
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo info) {
            rewardCallback.onAdClick();
        }

        @Override
        public void onReward(ATAdInfo info) {
            rewardCallback.onReward(String.valueOf(info));
        }
    };

    public AtRewardHolder() {
        super(0);
    }

    @Override
    public void load(Activity activity, int popupLevel, RewardVideoCallback callback) {
        this.activity = activity;
        this.rewardCallback = callback;
        placementId = AdSlotConfig.slotId;
        AnyThinkSdk.init(new AtRewardLoadCallback(this, activity), activity, AdSlotConfig.appId, AdSlotConfig.appKey);
    }

    @Override
    public void show() {
        if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
            rewardVideoAd.show(activity);
        } else {
            notifyFailed("rewarded video is not ready");
        }
    }
}
