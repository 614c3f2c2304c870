package com.yk.ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;
import com.yk.ads.util.IDUtil;
import com.yk.e.callBack.MainInitSdkCallback;

import org.json.JSONObject;

import alsavio.AdSdk;
import alsavio.ConfigCallback;
import com.yk.e.net.TaskThreadPool;
import stat.AdStatEvent;

/**
 * The mediation SDK's entry: init (points Constant.commonApi at the host setting yk_sdk_host and
 * signs in with the server), the debug flag, and each slot loader's waterfall request, which goes to
 * the server as the slot's type and position id.
 */
public class MainSDK {
    /** Name of the string resource holding the SDK server's base url. */
    public static final String HOST_SETTING = "yk_sdk_host";
    private static MainSDK instance;

    public static synchronized MainSDK getInstance() {
        if (instance == null) {
            instance = new MainSDK();
        }
        return instance;
    }

    public void init(Context context, String appId, MainInitSdkCallback callback) {
        String host = IDUtil.getString(context, HOST_SETTING);
        if (!TextUtils.isEmpty(host)) {
            Constant.commonApi = host.endsWith("/") ? host : host + "/";
        }
        AdSdk.getInstance().init(context, appId, callback);
    }

    public void setDebug(boolean debug) {
        Constant.debugFlag = debug;
    }

    public boolean isInitialized() {
        return AdSdk.getInstance().initialized;
    }

    public void reqAd(Activity activity, int type, String logTag, String posId, ConfigCallback callback) {
        AdLog.d(logTag + posId);
        AdSdk.getInstance().loadAd(activity, type, posId, posId, 0, logTag, callback);
    }

    public void reqInterstitialAd(Activity activity, int type, String logTag, String posId, ConfigCallback callback) {
        reqAd(activity, type, logTag, posId, callback);
    }

    public void reqRewardVideoAd(Activity activity, int type, String logTag, String posId, int count, ConfigCallback callback) {
        reqAd(activity, type, logTag, posId, callback);
    }

    public void reqSplashAd(Activity activity, int type, String logTag, String posId, int count, ConfigCallback callback) {
        reqAd(activity, type, logTag, posId, callback);
    }

    public void reqNaturalAd(Activity activity, int type, String logTag, String posId, ConfigCallback callback) {
        reqAd(activity, type, logTag, posId, callback);
    }

    public void reqWorldNativeAd(Activity activity, int type, String logTag, String posId, ConfigCallback callback) {
        reqAd(activity, type, logTag, posId, callback);
    }

    public void reqCustNative(Activity activity, int type, String logTag, String posId, ConfigCallback callback) {
        reqAd(activity, type, logTag, posId, callback);
    }

    public void reqBannerAd(Activity activity, int type, String logTag, String posId, ConfigCallback callback) {
        reqAd(activity, type, logTag, posId, callback);
    }

    public void reqMrec(Activity activity, int type, String logTag, String posId, ConfigCallback callback) {
        reqAd(activity, type, logTag, posId, callback);
    }

    public void reqThirdBanner(Activity activity, int type, String logTag, String posId, ConfigCallback callback) {
        reqAd(activity, type, logTag, posId, callback);
    }

    public void reqPauseInterstitialAd(Activity activity, int type, String logTag, String posId, ConfigCallback callback) {
        reqAd(activity, type, logTag, posId, callback);
    }

    /** Sends one ad statistic to the server. */
    public void statAd(AdStatEvent event) {
        JSONObject body = new JSONObject();
        try {
            body.put("posId", event.placementId);
            body.put("eventType", event.eventType);
            body.put("action", event.action);
            body.put("info", event.info);
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
        TaskThreadPool.connect(Constant.commonApi + "stat", body, null);
    }
}
