/*
 * Loads and shows a Pangle app-open ad as a splash. loadAd keeps the activity and listener, takes
 * posId and appKey from adConfig, logs them and starts Pangle init with PangleInitCallback. showAd
 * reports an error while appOpenAd is null or the activity is finishing. Otherwise it attaches
 * adInteractionListener and shows the ad on the activity.
 */
package ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.ads.util.AdLog;

import lorveno.SplashAdListener;

public final class PangleSplashAd extends BaseSplashAd {
    public PAGAppOpenAd appOpenAd;
    public final int loadTimeout = 10000;
    public String posId = "";
    public String appKey = "";
    public MainSplashAdCallBack splashCallback;
    public Activity activity;

    public final SplashCountdown splashCountdown = new SplashCountdown(this);

    /**
     * 广告展示监听
     */
    public final AdInteractionListener2 adInteractionListener = new AdInteractionListener2(this);

    @Override
    public void showAd() {
        try {
            if (appOpenAd == null) {
                notifyError(StringDecoder.decode(90718));
                return;
            }
            // The listener is set on the ad just before show, so the interaction events of that
            // display reach adInteractionListener.
            appOpenAd.setAdInteractionListener(adInteractionListener);
            if (activity != null && !activity.isFinishing()) {
                appOpenAd.show(activity);
            } else {
                notifyError(StringDecoder.decode(26191));
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            notifyException(e);
        }
    }

    @Override
    public void loadAd(Activity activity, ViewGroup viewGroup, SplashAdListener splashCallback) {
        this.activity = activity;
        this.splashCallback = splashCallback;

        posId = adConfig.appId;
        appKey = adConfig.placementId;

        AdLog.d(StringDecoder.decode(13065) + posId + StringDecoder.decode(13066) + appKey);
        // Unlike the Mintegral path, no try/catch surrounds this call, so an exception from init
        // reaches the caller.
        AdSdkInitializer.initPangle(activity.getApplicationContext(), new PangleInitCallback(this), posId);
    }
}
