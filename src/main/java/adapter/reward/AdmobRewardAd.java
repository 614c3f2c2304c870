/*
 * Adapts a Google Mobile Ads rewarded ad to the shared reward base. load stores the activity,
 * callback and slot id, then starts AdMob initialization with an AdmobInitCallback built from this
 * adapter and the activity. onLoaded stamps the load time, routes paid events to onPaidEvent and
 * tells the caller the video is cached. show attaches the full-screen callback and a reward
 * listener before displaying. isExpired measures age from the stored load time, and onPaidEvent
 * needs rewardedAd set, since it reads the response info from it.
 */
package adapter.reward;

import android.app.Activity;

import com.StringDecoder;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.object.AdInfo;
import com.yk.ads.util.AdLog;

import lorveno.RewardVideoCallback;

public final class AdmobRewardAd extends AdRewardBase {

    public AdInfo adInfo;
    public MainRewardVideoAdCallBack rewardCallback;
    public RewardedAd rewardedAd;
    public Activity activity;
    public long loadTime = 0L;
    public String placementId = "";

    /**
     * Created once with this adapter, so every show reuses the same full-screen callback instance.
     */
    public final AdmobFullScreenCallback fullScreenCallback = new AdmobFullScreenCallback(this);
    public final AdmobPaidListener paidListener = new AdmobPaidListener(this);

    public AdmobRewardAd() {
        super(0);
    }

    @Override
    public void show() {
        // With no ad loaded, show reports a failure.
        if (rewardedAd != null) {
            // The full-screen callback is set before show so this showing's display events reach
            // it; each show gets a new reward listener.
            rewardedAd.setFullScreenContentCallback(fullScreenCallback);
            rewardedAd.show(activity, new AdmobRewardListener(this));
        } else {
            notifyFailed("rewarded video not loaded");
        }
    }

    @Override
    public void load(final Activity act, final int popupLevel, RewardVideoCallback callback) {
        this.activity = act;
        rewardCallback = callback;
        placementId = AdSlotConfig.slotId;
        AdLog.d(StringDecoder.decode(7546) + placementId);
        try {
            // Initialization may throw synchronously; the catch logs it and reports it through
            // notifyException instead of letting it leave load.
            AdSdkInitializer.initAdMob(act, new AdmobInitCallback(this, act));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            notifyException(e);
        }
    }

    @Override
    public boolean isPreloadOnly() {
        return false;
    }

    @Override
    public boolean isExpired() {
        try {
            // A loaded ad is considered stale after one hour
            return (System.currentTimeMillis() - loadTime) > 3600000L;
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            // If the age check throws, the ad is treated as expired.
            return true;
        }
    }

    public void onPaidEvent(AdValue adValue) {
        // Micros are converted to currency units with floating-point division so fractions are kept.
        reportRevenue(adValue.getValueMicros() / 1000000.0);
        // networkName comes from the source name of the adapter that served this ad.
        networkName = StringDecoder.decode(19894) + rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName();

        adInfo = new AdInfo();
        // This is the same conversion as the reported revenue, e.g. 2,500,000 micros becomes 2.5.
        adInfo.setRevenue(adValue.getValueMicros() / 1000000.0);
        final String precison;
        // Precision types 0, 1 and 3 each get their own label; any other value, including 2, gets
        // the default label.
        switch (adValue.getPrecisionType()){
            case 0:
                precison = StringDecoder.decode(1095);
                break;
            case 1:
                precison = StringDecoder.decode(19897);
                break;
            case 3:
                precison =  StringDecoder.decode(19896);
                break;
            default:
                precison =  StringDecoder.decode(19895);
        }
        adInfo.setRevenuePrecision(precison);
        String mediationAdapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
        // Combines the source name and the mediation adapter class name, joined by a decoded
        // separator.
        adInfo.setNetworkName(rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName() + StringDecoder.decode(1185) + mediationAdapterClassName);
        reportAdInfo(adInfo);
    }

    public void onLoaded() {
        // isExpired compares against this time; while it is still 0, isExpired returns true.
        loadTime = System.currentTimeMillis();
        rewardedAd.setOnPaidEventListener(this::onPaidEvent);
        rewardCallback.onAdVideoCache();
    }

}
