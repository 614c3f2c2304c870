package ad.interstitial;

import android.app.Activity;

import com.StringDecoder;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainInterstitialAdCallBack;

import alsavio.AdUtils;
import lorveno.AdLoadCallback;

/**
 * Mintegral interstitial: initialises Mintegral, then MintegralCallback creates and loads the
 * handler; the video listener reports the load and the show. destroy() shows the ready ad.
 */
public final class MintegralAdHolder extends BaseAdLoader {
    public Activity activity;
    public MainInterstitialAdCallBack callback;
    public MBNewInterstitialHandler handler;
    public String unitId = "";
    public String extra = "";

    public final NewInterstitialListener videoListener = new NewInterstitialListener() {
        @Override
        public void onLoadCampaignSuccess(MBridgeIds ids) {
        }

        @Override
        public void onResourceLoadSuccess(MBridgeIds ids) {
            callback.onAdLoaded();
        }

        @Override
        public void onResourceLoadFail(MBridgeIds ids, String message) {
            reportFailure(message);
        }

        @Override
        public void onAdShow(MBridgeIds ids) {
            callback.onAdShow(AdUtils.toAdInfo(null, adType));
        }

        @Override
        public void onAdClose(MBridgeIds ids, RewardInfo info) {
            callback.onAdClose();
        }

        @Override
        public void onShowFail(MBridgeIds ids, String message) {
            reportFailure(message);
        }

        @Override
        public void onAdClicked(MBridgeIds ids) {
            callback.onAdClick();
        }

        @Override
        public void onVideoComplete(MBridgeIds ids) {
            callback.onAdVideoComplete();
        }

        @Override
        public void onAdCloseWithNIReward(MBridgeIds ids, RewardInfo info) {
        }

        @Override
        public void onEndcardShow(MBridgeIds ids) {
        }
    };

    @Override
    public void loadAd(Activity activity, AdLoadCallback adLoadCallback) {
        this.activity = activity;
        this.callback = adLoadCallback;
        unitId = adConfig.unitId;
        extra = adConfig.placementId;
        AdSdkInitializer.initMintegral(activity.getApplicationContext(), adConfig.appId, adConfig.appKey,
                new MintegralCallback(this, activity));
    }

    @Override
    public void destroy() {
        if (handler != null && handler.isReady()) {
            handler.show();
        } else {
            reportFailure(StringDecoder.d(34502));
        }
    }
}
