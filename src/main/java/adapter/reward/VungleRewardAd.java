package adapter.reward;

import android.app.Activity;

import com.StringDecoder;
import com.vungle.ads.RewardedAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.ads.util.AdLog;

import lorveno.RewardVideoCallback;

/**
 * Rewarded ad that waits for Vungle SDK init. The ad object is built in
 * VungleInitCallback.onSuccess, not in load().
 */
public final class VungleRewardAd extends AdRewardBase {

    // Activity for callbacks and showing the ad
    public Activity activity;
    // Vungle rewarded ad
    public RewardedAd rewardedAd;
    public boolean loaded = false;
    /**
     * Latches after the first failure so notifyFailed reports only once. load() does not clear it,
     * so a reused instance stays silent on later failures.
     */
    public boolean failed = false;// 是否失败
    public String placementId = "";
    // Passed to the RewardedAd's load once the SDK is initialized
    public String adMarkup = "";
    public MainRewardVideoAdCallBack rewardCallback;
    public final VungleAdListener adListener = new VungleAdListener(this);

    public VungleRewardAd() {
        super(0);
    }

    @Override
    public void show() {
        try {
            if (rewardedAd != null && rewardedAd.canPlayAd()) {
                // Plays with the application context rather than the activity.
                rewardedAd.play(activity.getApplicationContext());
            } else {
                notifyFailed(StringDecoder.decode(59806));
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            notifyException(e);
        }
    }
    @Override
    public void load(Activity act, int popupLevel,RewardVideoCallback callback) {
        this.activity = act;
        rewardCallback = callback;
        placementId = AdSlotConfig.vungleSlotId;
        // Reset on every load. The init callback passes this value to the RewardedAd's load.
        adMarkup = "";
        AdLog.d(StringDecoder.decode(13065) + placementId + StringDecoder.decode(13066) + adMarkup);
        // Initialize the Vungle SDK
        AdSdkInitializer.initVungle(act.getApplicationContext(), placementId, new VungleInitCallback(this, act));
    }

    @Override
    public void notifyFailed(String msg) {
        if (this.failed) {
            return;
        }
        this.failed = true;
        super.notifyFailed(msg);
    }
}
