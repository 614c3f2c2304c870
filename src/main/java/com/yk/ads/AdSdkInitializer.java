/*
 * Static entry points that start each ad network SDK and report the outcome to a caller's
 * callback. Most methods first check whether the network is already up, by asking the SDK or by
 * reading a static flag here, and report success at once. Otherwise they start the SDK with a
 * forwarder that logs and relays the result. The Bigo and Unity forwarders write this class's
 * flags. With CMP enabled, AdMob initialization goes through the consent manager's task queue
 * instead.
 */
package com.yk.ads;

import android.content.Context;

import com.SigL360;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleAds;
import com.yk.e.inf.IComCallback;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.Constant;
import com.yk.ads.util.UsLocalSaveHelper;

import alsavio.ConsentHelper;
import alsavio.ConsentInitTask;
import alsavio.ConsentManager;

import java.util.ArrayList;
import java.util.HashMap;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;

public abstract class AdSdkInitializer {

    public static final HashMap configMap = new HashMap();
    public static final ArrayList sdkNames = new ArrayList();

    static {
        // Runs once at class load, so sdkNames starts out with three entries.
        sdkNames.add(SigL360.d(224));
        sdkNames.add(SigL360.d(18443));
        sdkNames.add(SigL360.d(19574));
    }

    public static long lastInitTime;
    public static boolean unityInitialized;
    public static boolean bigoInitialized;
    public static boolean adMobInitialized;
    public static boolean mintegralInitialized;
    /** TopOn's init flags (the interstitial and the native loaders read one each). */
    public static boolean initialized;
    public static boolean initFlag;

    /**
     * Relies on the Audience Network SDK's own check rather than a flag. If it is already
     * initialized, the callback succeeds synchronously; otherwise FacebookInitForwarder delivers
     * the result later. Any exception while starting becomes onFailed(-1, message).
     */
    public static void initFacebook(Context context, final IComCallback callback) {
        try {
            if (AudienceNetworkAds.isInitialized(context)) {
                AdLog.i(SigL360.d(62135));
                callback.onSuccess();
            } else {
                if (Constant.debugFlag) {
                    AdSettings.turnOnSDKDebugger(context);
                }
                AudienceNetworkAds
                        .buildInitSettings(context)
                        .withInitListener(new FacebookInitForwarder(callback))
                        .initialize();
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            callback.onFailed(-1, e.getMessage());
        }
    }

    /**
     * Pangle's own success check decides. Otherwise PangleInitTask runs on a new thread so the
     * caller returns at once, and the result comes back later through the callback given to that
     * task.
     */
    public static void initPangle(final Context context, final PAGSdk.PAGInitCallback callback, final String appId) {
        if (PAGSdk.isInitSuccess()) {
            AdLog.i(SigL360.d(62136));
            callback.success();
        } else {
            new Thread(new PangleInitTask(context, callback, appId)).start();
        }
    }

    public static void initAdMob(final Context context, final IComCallback callback) {
        // With CMP enabled, initialization is queued on the consent manager
        if (UsLocalSaveHelper.getInstance().isStartCmp()) {
            ConsentManager manager = ConsentManager.getInstance();
            // Locking the manager makes the offer, the busy check and the poll one step with
            // respect to other code that locks the same manager.
            synchronized (manager) {
                try {
                    AdLog.i(SigL360.d(62137));
                    ConsentInitTask task = new ConsentInitTask(manager, callback, context);
                    manager.pendingTasks.offer(task);
                    // Run the next queued task right away unless one is already in progress
                    if (!manager.busy) {
                        // poll runs the oldest queued task, not necessarily the one just offered.
                        // For example, if task A was already waiting and B is added while busy is
                        // false, A runs now and B stays queued.
                        manager.pendingTasks.poll().run();
                    }
                } catch (Exception e) {
                    AdLog.ad(SigL360.d(62138) + e.getMessage());
                    AdLog.e(e.getMessage(), e);
                    if (callback != null) callback.onFailed(-1, e.getMessage());
                }
            }
        } else {
            try {
                // On the already-initialized path, success is reported first and then the consent
                // manager loads ad unit IDs for this context.
                if (adMobInitialized) {
                    AdLog.i(SigL360.d(62139));
                    if (callback != null) callback.onSuccess();
                    ConsentManager.getInstance().loadAdUnitIds(context);
                } else {
                    final long startTime = System.currentTimeMillis();
                    MobileAds.initialize(context, new AdMobInitListener(startTime, callback, context));
                }
            } catch (Exception e) {
                AdLog.e(e.getMessage(), e);
                if (callback != null) callback.onFailed(-1, e.getMessage());
            }
        }
    }

    /**
     * Uses the Vungle SDK's own initialized check. On that path the listener is called directly;
     * otherwise VungleInitForwarder relays the result.
     */
    public static void initVungle(Context context, String appId, final InitializationListener listener) {
        if (VungleAds.isInitialized()) {
            AdLog.i(SigL360.d(62140));
            listener.onSuccess();
            return;
        }
        VungleAds.init(context, appId, new VungleInitForwarder(listener));
    }

    /**
     * bigoInitialized is set only by BigoInitForwarder once the SDK calls back, so a second call
     * made before that also reaches BigoAdSdk.initialize.
     */
    public static void initBigo(Context context, String appId, final IComCallback callback) {
        try {
            if (bigoInitialized) {
                AdLog.i(SigL360.d(62141));
                callback.onSuccess();
            } else {
                BigoAdSdk.initialize(context, new AdConfig.Builder()
                        .setAppId(appId)
                        .setDebug(Constant.debugFlag)
                        .build(), new BigoInitForwarder(callback));
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            callback.onFailed(-1, e.getMessage());
        }
    }

    public static void initMintegral(Context context, String appId, String appKey, final IComCallback callback) {
        if (mintegralInitialized) {
            AdLog.i(SigL360.d(62142));
            callback.onSuccess();
        } else {
            MBridgeSDK mbridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
            // Unlike the Facebook and Bigo paths there is no try/catch here, so an exception from
            // the SDK propagates to the caller instead of reaching callback.
            mbridgeSDK.init(mbridgeSDK.getMBConfigurationMap(appId, appKey), context, new MintegralInitListener(callback));
        }
    }

    /**
     * The check, the lock on ConsentHelper.class and the second check keep threads arriving
     * together from each building a helper. load then runs on every call.
     */
    public static void initConsent(final Context context, final IComCallback callback) {
        // Lazily create the shared consent helper
        if (ConsentHelper.instance == null) {
            synchronized (ConsentHelper.class) {
                if (ConsentHelper.instance == null) {
                    ConsentHelper.instance = new ConsentHelper();
                }
            }
        }
        ConsentHelper.instance.load(context, callback);
    }
}
