/*
 * Loads an MBridge native advanced banner. loadAd copies the app, unit, source and key ids from
 * adConfig and logs them, starts Mintegral initialization with a NativeSizeCallback, then
 * registers an MBridgeLifeListener on the activity. The activity, callback and handler held here
 * are read later by MBridgeNativeListener when ad events arrive.
 */
package Ilil;

import android.app.Activity;

import com.StringDecoder;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.yk.ads.AdSdkInitializer;
import com.yk.e.callBack.MainBannerCallBack;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;

import lorveno.LoadCallback;

/**
 * MBridge 原生高级 banner 广告：初始化 SDK 后加载广告。
 */
public final class MBridgeNativeAd extends BaseNativeLoader {
    /**
     * One listener per ad, bound to this owner so SDK events reach its callback and size fields.
     */
    public final MBridgeNativeListener nativeListener = new MBridgeNativeListener(this);
    public MBNativeAdvancedHandler handler;
    public String appId = "";
    public String unitId = "";
    public String adSource = "";
    public String adKey = "";
    public Activity activity;
    public MainBannerCallBack callback;

    public MBridgeNativeAd() {
        super(0);
    }

    @Override
    public void loadAd(final Activity activity, final LoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
        try {
            this.appId = this.adConfig.appId;
            this.unitId = this.adConfig.unitId;
            this.adSource = this.adConfig.adSource;
            this.adKey = this.adConfig.adKey;
            AdLog.i(StringDecoder.d(7551)
                    + this.appId
                    + StringDecoder.d(7552)
                    + this.unitId
                    + StringDecoder.d(7553)
                    + this.adSource
                    + StringDecoder.d(7554)
                    + this.adKey);
            AdSdkInitializer.initMintegral(activity.getApplicationContext(),
                    this.unitId, this.appId, new NativeSizeCallback(this, activity));
            Constant.addFragmentListener(activity, new MBridgeLifeListener(this));
        } catch (Exception e) {
            // Any exception during setup is logged and reported through onLoadFailed with its
            // message.
            AdLog.e(e.getMessage(), e);
            this.onLoadFailed(e.getMessage());

        }
    }
}
