package adapter.reward;

import android.app.Activity;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainRewardVideoAdCallBack;

import alsavio.AdUtils;
import lorveno.RewardVideoCallback;

/**
 * Mintegral rewarded video: initialises Mintegral, MintegralLoadCallback loads the handler; the
 * reward listener reports the cached video, the show, the reward (a completed view) and the close.
 */
public final class MintegralRewardHolder extends AdRewardBase {
    public Activity activity;
    public MainRewardVideoAdCallBack rewardCallback;
    public MBRewardVideoHandler handler;
    public String placementId = "";

    public final RewardVideoListener rewardListener = new RewardVideoListener() {
        @Override
        public void onLoadSuccess(MBridgeIds ids) {
        }

        @Override
        public void onVideoLoadSuccess(MBridgeIds ids) {
            isLoaded = true;
            rewardCallback.onAdVideoCache();
        }

        @Override
        public void onVideoLoadFail(MBridgeIds ids, String message) {
            notifyFailed(message);
        }

        @Override
        public void onAdShow(MBridgeIds ids) {
            rewardCallback.onAdShow(AdUtils.toAdInfo(null, adType));
            rewardCallback.onAdVideoStart();
        }

        @Override
        public void onAdClose(MBridgeIds ids, RewardInfo info) {
            if (info != null && info.isCompleteView()) {
                rewardCallback.onReward(info.getRewardName());
            }
            rewardCallback.onAdClose();
        }

        @Override
        public void onShowFail(MBridgeIds ids, String message) {
            notifyFailed(message);
        }

        @Override
        public void onVideoAdClicked(MBridgeIds ids) {
            rewardCallback.onAdClick();
        }

        @Override
        public void onVideoComplete(MBridgeIds ids) {
            rewardCallback.onAdVideoComplete();
        }

        @Override
        public void onEndcardShow(MBridgeIds ids) {
        }
    };

    public MintegralRewardHolder() {
        super(0);
    }

    @Override
    public void load(Activity activity, int popupLevel, RewardVideoCallback callback) {
        this.activity = activity;
        this.rewardCallback = callback;
        placementId = AdSlotConfig.placementId;
        AdSdkInitializer.initMintegral(activity.getApplicationContext(), AdSlotConfig.appId, AdSlotConfig.appKey,
                new MintegralLoadCallback(this, activity));
    }

    @Override
    public void show() {
        if (handler != null && handler.isReady()) {
            handler.show();
        } else {
            notifyFailed("reward video is not ready");
        }
    }
}
