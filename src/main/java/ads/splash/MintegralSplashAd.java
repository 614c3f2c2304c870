/*
 * Loads and shows a Mintegral splash ad inside a given container. loadAd stores its arguments,
 * copies IDs from adConfig, logs them and starts SDK init, and MintegralInitCallback then creates
 * splashHandler and preloads. showAd shows the ad if it is ready and otherwise loads and shows it
 * at once.
 */
package ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.StringDecoder;
import com.mbridge.msdk.out.MBSplashHandler;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;

import lorveno.SplashAdListener;

/**
 * Mintegral 开屏插屏广告
 */
public final class MintegralSplashAd extends BaseSplashAd {
    public MBSplashHandler splashHandler;
    public final int loadTimeout = 10;
    public String placementId = "";
    public String appId = "";
    public String slotId = "";
    public String sourceTag = "";
    public MainSplashAdCallBack splashCallback;
    public Activity activity;
    public ViewGroup container;

    /**
     * 广告加载监听
     */
    public final MintegralLoadListener splashLoadListener = new MintegralLoadListener(this);

    /**
     * 广告展示监听
     */
    public final MintegralShowListener splashShowListener = new MintegralShowListener(this);

    @Override
    public void showAd() {
        try {
            if (activity != null && !activity.isFinishing()) {
                // splashHandler exists only after init succeeds; if it does not exist yet, the
                // exception is caught below and passed to notifyException.
                if (splashHandler.isReady()) {
                    splashHandler.show(container);
                } else {
                    splashHandler.loadAndShow(container);
                }
            } else {
                notifyError(StringDecoder.decode(26191));
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            notifyException(e);
        }
    }

    @Override
    public void loadAd(Activity activity, ViewGroup parent, SplashAdListener splashCallback) {
        this.activity = activity;
        this.splashCallback = splashCallback;
        this.container = parent;

        // Field mapping: appKey becomes placementId, placementId becomes slotId and unitId becomes
        // sourceTag. appId and placementId go to SDK init, while slotId and sourceTag go to the
        // handler.
        this.appId = this.adConfig.appId;
        this.placementId = this.adConfig.appKey;
        this.slotId = this.adConfig.placementId;
        this.sourceTag = this.adConfig.unitId;
        String msg = StringDecoder.decode(7551) + placementId + StringDecoder.decode(7552) + appId
                + StringDecoder.decode(7553) + slotId + StringDecoder.decode(7554) + sourceTag;
        AdLog.i(msg);

        try {
            AdSdkInitializer.initMintegral(activity.getApplicationContext(), appId, placementId, new MintegralInitCallback(this, activity));
            // An exception from init or from this registration is caught and reported through
            // notifyError, not thrown.
            Constant.addFragmentListener(activity, new FragmentLifeListener(this));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            notifyError(e.getMessage());
        }
    }
}
