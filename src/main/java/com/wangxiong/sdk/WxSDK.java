/*
 * STAND-IN for the ad SDK facade com.wangxiong.sdk (an ad service: not rebuilt, GUIDE 5).
 * In the app it is a thin layer over the mediation SDK's loaders (com.yk.e / com.yk.ads, see
 * com/yk/e/view/MainCustomNativeLoader), which are not in the build. Until they are, the facade
 * answers on its own: init succeeds, a load answers loaded, a show answers shown then closed, a
 * rewarded show grants its reward. Every answer is posted to the main looper, as an SDK's would be.
 */
package com.wangxiong.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.wangxiong.sdk.callBack.InitSdkCallback;
import com.yk.e.callBack.MainPreloadAdCallback;

import java.lang.ref.WeakReference;

public final class WxSDK {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;
    private static boolean debugFlag;
    private static WeakReference<Activity> cacheActivity;

    private WxSDK() {
    }

    public static void initSdk(Context context, InitSdkCallback callback) {
        MAIN.post(() -> {
            initialized = true;
            log("init success");
            if (callback != null) callback.onInitSuccess();
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setDebugFlag(boolean debug) {
        debugFlag = debug;
    }

    /** The activity that preloaded ads are cached against. */
    public static void initAdCache(Activity activity) {
        cacheActivity = new WeakReference<>(activity);
    }

    public static void preloadRewardAd(MainPreloadAdCallback callback) {
        preload("reward", callback);
    }

    public static void preloadInterstitialAd(MainPreloadAdCallback callback) {
        preload("interstitial", callback);
    }

    private static void preload(String kind, MainPreloadAdCallback callback) {
        MAIN.post(() -> {
            log("preload " + kind + " loaded");
            if (callback != null) callback.onSucceeded();
        });
    }

    /** Posts an SDK answer to the main looper. */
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
