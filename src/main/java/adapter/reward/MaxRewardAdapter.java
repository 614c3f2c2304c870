/*
 * Loads and shows an AppLovin MAX rewarded ad. load stores the callback and unit id, asks
 * AdSdkInitializer to initialize consent with a MaxLoadCallback that continues the load, and
 * schedules a timeout unless skipTimeout is set. show checks that rewardedAd, which this class
 * never assigns, exists and is ready before showing it with the placement. fail forwards only the
 * first error.
 */
package adapter.reward;

import android.app.Activity;
import android.os.Handler;

import com.StringDecoder;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.ads.util.AdLog;

import lorveno.RewardVideoCallback;

public final class MaxRewardAdapter extends AdRewardBase {
    public MaxRewardedAd rewardedAd;
    public MainRewardVideoAdCallBack rewardCallback;
    public boolean isLoaded = false;
    public boolean errorReported = false;
    public String adUnitId = "";

    /**
     * Final and created with the adapter, so one listener instance is bound to it for its whole
     * life.
     */
    public final MaxRewardLoadListener loadCallback = new MaxRewardLoadListener(this);

    public MaxRewardAdapter() {
        super(0);
    }

    @Override
    public final boolean isBidding() {
        return false;
    }

    @Override
    public final void fail(String errorMsg) {
        if (errorReported) {
            return;
        }
        errorReported = true;
        super.fail(errorMsg);
    }

    @Override
    public final boolean isNotReady() {
        try {
            if (rewardedAd != null) {
                return !rewardedAd.isReady();
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
        return true;
    }

    @Override
    public final void show() {
        try {
            // Each failed check reports through fail, so only the first problem reaches the base
            // class.
            if (null == rewardedAd) {
                fail(StringDecoder.decode(7555));
                return;
            }
            if (!rewardedAd.isReady()) {
                fail(StringDecoder.decode(7556));
                return;
            }
            rewardedAd.showAd(placement);

        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            onException(e);
        }
    }

    @Override
    public final void load(Activity activity, int screenOrientation, RewardVideoCallback rewardVideoAdCallBack) {
        final String mLogTag = StringDecoder.decode(7546);
        this.rewardCallback = rewardVideoAdCallBack;
        try {

            this.adUnitId = adConfig.unitId;
            AdLog.d(mLogTag + adUnitId);
            AdSdkInitializer.initConsent(activity.getApplicationContext(), new MaxLoadCallback(this, activity, rewardVideoAdCallBack));

            if (!skipTimeout) {
                // new Handler() binds to the calling thread's Looper, so load must run on a thread
                // that has one; the delay is loadTimeout in milliseconds.
                new Handler().postDelayed(new RewardTimeoutCallback(this), loadTimeout);
            } else {
                AdLog.d(StringDecoder.decode(7557));
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            onException(e);
        }
    }
}
