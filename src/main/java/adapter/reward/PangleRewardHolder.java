package adapter.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainRewardVideoAdCallBack;

import lorveno.RewardVideoCallback;

/**
 * Pangle rewarded video: initialises Pangle, PangleInitCallback loads the ad, PangleLoadListener
 * reports it cached, PangleShowTask shows it, PangleInteractionListener reports the show, the
 * reward and the close.
 */
public final class PangleRewardHolder extends AdRewardBase {
    public Activity activity;
    public MainRewardVideoAdCallBack rewardCallback;
    public MainRewardVideoAdCallBack rewardCallBack;
    public PAGRewardedAd rewardedAd;
    public String adUnitId = "";
    public final PangleLoadListener loadListener = new PangleLoadListener(this);
    public final PangleInteractionListener interactionListener = new PangleInteractionListener(this);

    public PangleRewardHolder() {
        super(0);
    }

    @Override
    public void load(Activity activity, int popupLevel, RewardVideoCallback callback) {
        this.activity = activity;
        this.rewardCallback = callback;
        this.rewardCallBack = callback;
        adUnitId = AdSlotConfig.slotId;
        AdSdkInitializer.initPangle(activity.getApplicationContext(), new PangleInitCallback(this), AdSlotConfig.appId);
    }

    @Override
    public void show() {
        new Handler(Looper.getMainLooper()).post(new PangleShowTask(this));
    }

    public void onInitFailed(String message) {
        fail(message);
    }
}
