package Ilil;

import android.app.Activity;

import com.StringDecoder;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainBannerCallBack;

import alsavio.AdUtils;
import lorveno.LoadCallback;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;
import sg.bigo.ads.api.NativeAd;

/** Bigo native banner: inits Bigo, loads a native ad for the slot and renders it as the banner's view. */
public final class BigoNativeProvider extends BaseNativeLoader {
    public NativeAd nativeAd;
    public final AdInteractionListener listener = new AdInteractionListener() {
        @Override
        public void onAdError(AdError error) {
            notifyFailed(error.getCode() + StringDecoder.d(18) + error.getMessage());
        }

        @Override
        public void onAdImpression() {
            callback.onAdShow(AdUtils.toAdInfo(null, adType));
        }

        @Override
        public void onAdClicked() {
            callback.onAdClick();
        }

        @Override
        public void onAdOpened() {
        }

        @Override
        public void onAdClosed() {
            callback.onAdClose();
        }
    };
    public MainBannerCallBack callback;
    public String slotId = "";

    public BigoNativeProvider() {
        super(0);
    }

    @Override
    public void loadAd(Activity activity, LoadCallback loadCallback) {
        this.activity = activity;
        callback = loadCallback;
        slotId = config.slotId;
        AdSdkInitializer.initBigo(activity.getApplicationContext(), config.appId, new BigoNativeCallback(this, activity));
    }
}
