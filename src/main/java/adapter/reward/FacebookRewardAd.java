/*
 * Loads and shows a Facebook Audience Network rewarded video. load keeps the callback and slot id,
 * starts SDK initialization with a MrecShowListener built from this adapter and the activity, and
 * registers a lifecycle listener that destroys the ad along with the host. show checks in turn
 * that the ad exists, is loaded and is not invalidated. It reports a separate failure for the
 * first check that fails, and only then calls show. Exceptions in either method are logged and
 * sent to reportError.
 */
package adapter.reward;

import android.app.Activity;

import com.StringDecoder;
import com.facebook.ads.RewardedVideoAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;

import lorveno.RewardVideoCallback;

public final class FacebookRewardAd extends AdRewardBase {
    public RewardedVideoAd rewardedVideoAd;
    public MainRewardVideoAdCallBack rewardCallback;
    public String placementId = "";
    /**
     * Built once around this adapter; its events go to rewardCallback, so load must set that
     * before any event arrives.
     */
    public final FacebookAdListener adListener = new FacebookAdListener(this);

    public FacebookRewardAd() {
        super(0);
    }

    @Override
    public void show() {
        try {
            if (rewardedVideoAd == null) {
                notifyFailed(StringDecoder.decode(32223));
                return;
            }
            // 广告是否加载完成了
            if (!rewardedVideoAd.isAdLoaded()) {
                notifyFailed(StringDecoder.decode(46801));
                return;
            }

            // Check if ad is already expired or invalidated, and do not show ad if that is the case.
            if (rewardedVideoAd.isAdInvalidated()) {
                notifyFailed(StringDecoder.decode(34503));
                return;
            }
            rewardedVideoAd.show();
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            reportError(e.getMessage());
        }
    }

    @Override
    public void load(Activity act, int popupLevel,RewardVideoCallback callback) {
        String logPrefix = StringDecoder.decode(19899);
        rewardCallback = callback;
        try {
            placementId = AdSlotConfig.slotId;

            AdLog.i(logPrefix + placementId);
            AdSdkInitializer.initFacebook(act.getApplicationContext(),new MrecShowListener(this,act));
            // A new lifecycle listener is registered on each load call.
            Constant.addFragmentListener(act, new FacebookLifeListener(this));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            reportError(e.getMessage());
        }
    }
}
