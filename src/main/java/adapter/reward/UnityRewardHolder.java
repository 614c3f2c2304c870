package adapter.reward;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.yk.ads.AdSdkInitializer;
import com.yk.ads.UnityInitForwarder;
import com.yk.ads.util.Constant;
import com.yk.e.callBack.MainRewardVideoAdCallBack;

import alsavio.AdUtils;
import lorveno.RewardVideoCallback;

/**
 * Unity rewarded video: initialises Unity Ads (once), UnityInitCallback loads the placement,
 * UnityLoadListener reports it cached; a completed show grants the reward.
 */
public final class UnityRewardHolder extends AdRewardBase {
    public Activity activity;
    public MainRewardVideoAdCallBack rewardCallBack;
    public String placementId = "";
    public final UnityLoadListener loadListener = new UnityLoadListener(this);

    public UnityRewardHolder() {
        super(0);
    }

    @Override
    public void load(Activity activity, int popupLevel, RewardVideoCallback callback) {
        this.activity = activity;
        this.rewardCallBack = callback;
        placementId = AdSlotConfig.unitId;
        if (AdSdkInitializer.unityInitialized) {
            UnityAds.load(placementId, loadListener);
        } else {
            UnityAds.initialize(activity.getApplicationContext(), AdSlotConfig.appId, Constant.debugFlag,
                    new UnityInitForwarder(new UnityInitCallback(this)));
        }
    }

    @Override
    public void show() {
        UnityAds.show(activity, placementId, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String id, UnityAds.UnityAdsShowError error, String message) {
                fail(message);
            }

            @Override
            public void onUnityAdsShowStart(String id) {
                rewardCallBack.onAdShow(AdUtils.toAdInfo(null, adType));
                rewardCallBack.onAdVideoStart();
            }

            @Override
            public void onUnityAdsShowClick(String id) {
                rewardCallBack.onAdClick();
            }

            @Override
            public void onUnityAdsShowComplete(String id, UnityAds.UnityAdsShowCompletionState state) {
                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    rewardCallBack.onAdVideoComplete();
                    rewardCallBack.onReward("");
                }
                rewardCallBack.onAdClose();
            }
        });
    }
}
