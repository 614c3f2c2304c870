/*
 * The ad SDK facade com.wangxiong.sdk: a thin layer over the mediation SDK (com.yk.ads / com.yk.e and
 * its loaders in ads.loader), as com/yk/e/view/MainCustomNativeLoader shows it to be. Init and the
 * debug flag hand on to MainSDK; the splash, interstitial, rewarded and native loaders of view.* hand
 * on to the layer's SplashAdWrapper, InterstitialLoader, RewardVideoAdLoader2 and NaturalAdLoader,
 * which ask the SDK server (its stand-in is stubs/adserver/AdServer) for their waterfalls. A preload
 * creates the format's loader against the cache activity and starts its load early.
 * CustomNativeLoader stays a stand-in (see StandInAd): the app's view binder names its layout by a
 * hidden string.
 */
package com.wangxiong.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.wangxiong.sdk.callBack.InitSdkCallback;
import com.yk.ads.MainSDK;
import com.yk.e.callBack.MainInitSdkCallback;
import com.yk.e.callBack.MainInterstitialAdCallBack;
import com.yk.e.callBack.MainPreloadAdCallback;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.object.AdInfo;

import java.lang.ref.WeakReference;

import ads.loader.InterstitialLoader;
import ads.loader.RewardVideoAdLoader2;

public final class WxSDK {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean debugFlag;
    private static WeakReference<Activity> cacheActivity;
    /** The slot of the format's last loader, which a preload of that format loads. */
    public static String lastRewardPosId = "";
    public static String lastInterstitialPosId = "";

    private WxSDK() {
    }

    /** Inits the mediation SDK under the app's package name; the answer comes on the main looper. */
    public static void initSdk(Context context, InitSdkCallback callback) {
        MainSDK.getInstance().init(context, context.getPackageName(), new MainInitSdkCallback() {
            @Override
            public void onInitSuccess() {
                MAIN.post(() -> {
                    if (callback != null) callback.onInitSuccess();
                });
            }

            @Override
            public void onInitFailed(int code, String msg) {
                MAIN.post(() -> {
                    if (callback != null) callback.onInitFailed(code, msg);
                });
            }
        });
    }

    public static boolean isInitialized() {
        return MainSDK.getInstance().isInitialized();
    }

    public static void setDebugFlag(boolean debug) {
        debugFlag = debug;
        MainSDK.getInstance().setDebug(debug);
    }

    /** The activity that preloaded ads are loaded against. */
    public static void initAdCache(Activity activity) {
        cacheActivity = new WeakReference<>(activity);
    }

    private static Activity cacheActivity() {
        Activity activity = cacheActivity == null ? null : cacheActivity.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    public static void preloadRewardAd(MainPreloadAdCallback callback) {
        Activity activity = cacheActivity();
        if (activity == null) {
            MAIN.post(callback::onFailed);
            return;
        }
        new RewardVideoAdLoader2(activity, lastRewardPosId, new MainRewardVideoAdCallBack() {
            @Override public void onAdLoaded() { }
            @Override public void onAdVideoCache() { callback.onSucceeded(); }
            @Override public void onReward(String info) { }
            @Override public void onAdShow(AdInfo info) { }
            @Override public void onAdClick() { }
            @Override public void onAdClose() { }
            @Override public void onAdFail(int code, String msg) { callback.onFailed(); }
        }).resetState();
    }

    public static void preloadInterstitialAd(MainPreloadAdCallback callback) {
        Activity activity = cacheActivity();
        if (activity == null) {
            MAIN.post(callback::onFailed);
            return;
        }
        new InterstitialLoader(activity, lastInterstitialPosId, new MainInterstitialAdCallBack() {
            @Override public void onAdLoaded() { callback.onSucceeded(); }
            @Override public void onAdShow(AdInfo info) { }
            @Override public void onAdClick() { }
            @Override public void onAdClose() { }
            @Override public void onAdFail(int code, String msg) { callback.onFailed(); }
        }).resetState();
    }

    /** Posts an answer of the stand-in native formats to the main looper. */
    public static void post(Runnable r, long delayMs) {
        MAIN.postDelayed(r, delayMs);
    }

    public static void cancel(Runnable r) {
        MAIN.removeCallbacks(r);
    }

    public static void log(String msg) {
        if (debugFlag) Log.d("WxSDK", msg);
    }
}
