/*
 * Lazily created singleton that starts the SDK runtime from an init map and a Context. initialize
 * copies up to five map entries into the appId, appKey, userId, channel and extraInfo fields and
 * pushes them to SdkController through applyConfig on every call. While initialized is false, it
 * also starts background work: it syncs two persisted values, then on pool threads starts the
 * timer, preloads units named in settings, requests remote settings and sends an MRAID report.
 * setLoadParams and dispatchPreload later route a params map to a PreloadServiceBridge according
 * to the map's mode value.
 */
package com.mbridge.msdk.foundation.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.foundation.buffer.sharedperference.SharedPreferenceHelper;
import com.mbridge.msdk.foundation.entity.ReportEntry;
import com.mbridge.msdk.foundation.same.SdkGlobals;
import com.mbridge.msdk.foundation.same.directory.DirectoryConstants;
import com.mbridge.msdk.foundation.same.directory.DirectoryUtils;
import com.mbridge.msdk.foundation.same.net.utils.DomainConfig;
import com.mbridge.msdk.foundation.same.report.MraidReporter;
import com.mbridge.msdk.foundation.same.report.ReportHelper;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.foundation.tools.DeviceTools;
import com.mbridge.msdk.foundation.tools.FastKV;
import com.mbridge.msdk.foundation.tools.CodecUtils;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.setting.SettingManager;
import com.mbridge.msdk.setting.j;
import com.mbridge.msdk.timer.TimerManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class SdkController2 {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile SdkController2 instance;
    private String appKey;
    private String appId;
    private String userId;
    private String channel;
    private String extraInfo;
    /**
     * Created on the first dispatchPreload call and reused for all later calls.
     */
    private com.mbridge.msdk.preload.PreloadServiceBridge preloadManager;
    private int loadType;
    /**
     * Built lazily in syncStoredSettings and left null if building fails, which switches that
     * method to its SharedPreferences fallback.
     */
    private FastKV kvStore;


    /**
     * Last map given to setLoadParams; dispatchPreload reads it together with loadType.
     */
    private Map<String, Object> params;
    /**
     * Set by initialize; startBackgroundTasks dereferences it, so that method must not run before
     * initialize.
     */
    private Context appContext;
    /**
     * Set at the end of startBackgroundTasks even when scheduling threw, so a later initialize
     * only refreshes config and does not restart the tasks.
     */
    private boolean initialized = false;

    private SdkController2() {
    }

    public static SdkController2 getInstance() {
        if (instance == null) {
            synchronized (SdkController2.class) {
                if (instance == null) {
                    instance = new SdkController2();
                }
            }
        }
        return instance;
    }

    /**
     * Always true, which means syncStoredSettings always tries to build kvStore while it is null.
     */
    public boolean isSdkEnabled() {
        return true;
    }


    /**
     * A null context returns before anything is stored. Keys missing from the map leave earlier
     * field values in place. Values are cast to String, so a non-String value throws
     * ClassCastException out of this method.
     */
    public void initialize(final Map map, final Context context) {
        if (context == null) return;

        // A non-empty developer-set package wins; only otherwise does the map's entry apply, and a
        // null or empty entry leaves the package unchanged.
        if (!TextUtils.isEmpty(MBridgeConstans.DEVELOPER_CUSTOM_PACKAGE)) {
            SdkController.getInstance().setPackageName(MBridgeConstans.DEVELOPER_CUSTOM_PACKAGE);
        } else {
            String key = StringDecoder.decode(15527);
            boolean hasPackage = map != null && map.containsKey(key);
            if (hasPackage) {
                Object packageValue = map.get(key);
                if (packageValue != null) {
                    String packageName = (String) packageValue;
                    if (!TextUtils.isEmpty(packageName)) {
                        SdkController.getInstance().setPackageName(packageName);
                    }
                }
            }
        }
        if (map != null) {
            String key = StringDecoder.decode(15528);
            if (map.containsKey(key)) {
                this.appId = (String) map.get(key);
            }
            String key2 = StringDecoder.decode(15529);
            if (map.containsKey(key2)) {
                this.appKey = (String) map.get(key2);
            }
            String key3 = StringDecoder.decode(15530);
            if (map.containsKey(key3)) {
                this.userId = (String) map.get(key3);
            }
            String key4 = StringDecoder.decode(15531);
            if (map.containsKey(key4)) {
                this.channel = (String) map.get(key4);
            }
            String key5 = StringDecoder.decode(15532);
            if (map.containsKey(key5)) {
                this.extraInfo = (String) map.get(key5);
            }
        }
        // applyConfig runs before the initialized check, so a repeated call still pushes updated
        // ids to SdkController.
        this.appContext = context.getApplicationContext();
        this.applyConfig();
        if (this.initialized) {
            return;
        }
        this.startBackgroundTasks();
        DeviceUtils2.init(context);


        // The setting is looked up for the appId just stored. Any timeout other than 1300 ms
        // schedules one extra DeviceUtils2.refresh on the main thread after that delay; for
        // example, 2000 runs it two seconds after init.
        final long splashTimeout = SettingManager.getInstance().getAppSettingOrDefault(appId).getSplashTimeoutMs();
        if (splashTimeout != 1300L) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DeviceUtils2.refresh(context);

                }
            }, splashTimeout);

        }
    }

    /**
     * The stored-value sync runs first on the caller's thread, and the two pool tasks then run in
     * no fixed order relative to each other. The first task prepares a Looper and blocks in
     * Looper.loop, which holds that pool thread until the looper quits and gives the timer and
     * preload code a looper on that thread.
     */
    public void startBackgroundTasks() {
        syncStoredSettings(appContext.getApplicationContext());
        try {
            ThreadPoolManager.getDefaultPool().execute(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    startTimer(SdkController2.this);
                    startPreload(SdkController2.this);
                    Looper.loop();
                }
            });
            ThreadPoolManager.getDefaultPool().execute(new Runnable() {
                @Override
                public void run() {
                    requestSettingsFor(SdkController2.this, getAppId(SdkController2.this));
                    MraidReporter mraidReporter = new MraidReporter(SdkController2.getAppContext(SdkController2.this));
                    mraidReporter.report();
                }
            });
            // If a submission is rejected, ReportHelper.init is skipped and the catch logs, but
            // initialized is still set afterwards.
            ReportHelper.init();
        } catch (Exception e) {
            LogUtil2.error(StringDecoder.decode(15520), StringDecoder.decode(15533));
        }
        this.initialized = true;
    }


    /**
     * Pushes the fields to SdkController, including nulls for keys the map never supplied, and
     * installs an empty InitCallback. A failure while applying remote domain config is logged and
     * does not stop initialization.
     */
    private void applyConfig() {
        SdkController.getInstance().setContext(this.appContext);
        SdkController.getInstance().setAppId(this.appId);
        SdkController.getInstance().setAppKey(this.appKey);
        SdkController.getInstance().setUserId(this.userId);
        SdkController.getInstance().setChannel(this.channel);
        SdkController.getInstance().setExtraData(this.extraInfo);
        SdkController.getInstance().setInitCallback(new ControllerCallbacks.InitCallback() {
        });
        try {
            DomainConfig.getInstance().applyRemoteConfig();
        } catch (Throwable t) {
            LogUtil2.error(StringDecoder.decode(15520), t.getMessage());
        }
    }

    /**
     * These static bridges let the anonymous Runnables reach private members through an explicit
     * controller argument.
     */
    public static void startTimer(SdkController2 controller) {
        controller.invokeTimer();
    }

    public static void requestSettingsFor(SdkController2 controller, String appId) {
        controller.requestSettings(appId);
    }

    public static void startPreload(SdkController2 controller) {
        controller.preloadAds();
    }

    public static String getAppId(SdkController2 controller) {
        return controller.appId;
    }

    public static Context getAppContext(SdkController2 controller) {
        return controller.appContext;
    }

    public static String getAppKey(SdkController2 controller) {
        return controller.appKey;
    }

    /**
     * Gets the TimerManager instance from a no-arg static method, then calls a no-arg declared
     * method on it; both are found by decoded name, and any reflection failure is logged.
     */
    private void invokeTimer() {
        try {
            Object timerManagerInstance = TimerManager.class.getMethod(StringDecoder.decode(11706), (Class<?>[]) null).invoke((Object) null, (Object[]) null);
            Method startTimerMethod = TimerManager.class.getDeclaredMethod(StringDecoder.decode(5486), (Class<?>[]) null);
            startTimerMethod.invoke(timerManagerInstance, (Object[]) null);
        } catch (Throwable e) {
            LogUtil2.error(StringDecoder.decode(15520), e.getMessage(), e);
        }
    }

    /**
     * Updates the OMID URL constants and hosts from the cached setting, or resets the URLs to
     * OmidDefaults when no setting is cached. It then calls j.b with the context, app id and key,
     * but only when needsRefresh and canRequest both return true.
     */
    private void requestSettings(final String appId) {
        if (SettingManager.getInstance() == null) {
            return;
        }
        SettingManager settingManager = SettingManager.getInstance();
        if (settingManager != null) {
            com.mbridge.msdk.setting.ExtendedSetting campaignWhitelist = settingManager.getSetting(appId);

            if (campaignWhitelist != null) {
                MBridgeConstans.OMID_JS_SERVICE_URL = campaignWhitelist.getVersionTag();
                MBridgeConstans.OMID_JS_H5_URL = campaignWhitelist.getBidToken();

                // An empty host keeps the current DomainConfig value; a new host is followed by
                // its matching refresh call.
                if (!TextUtils.isEmpty(campaignWhitelist.getSettingHost())) {
                    DomainConfig.getInstance().settingHost = campaignWhitelist.getSettingHost();
                    DomainConfig.getInstance().refreshSettingUrls();
                }
                if (!TextUtils.isEmpty(campaignWhitelist.getTcpSettingHost())) {
                    DomainConfig.getInstance().tcpSettingHost = campaignWhitelist.getTcpSettingHost();
                    DomainConfig.getInstance().refreshTcpSettingUrls();
                }
            } else {
                MBridgeConstans.OMID_JS_SERVICE_URL = com.mbridge.msdk.setting.net.OmidDefaults.SERVICE_URL;
                MBridgeConstans.OMID_JS_H5_URL = com.mbridge.msdk.setting.net.OmidDefaults.H5_URL;
            }
        }
        if (SettingManager.getInstance().needsRefresh(appId)) {
            if (SettingManager.getInstance().canRequest(appId, 1, null)) {
                SharedPreferenceHelper preferenceHelper = SharedPreferenceHelper.getInstance();
                String requestFlagKey = StringDecoder.decode(15524);
                // The stored flag is 0 only before the first request. It is set to 1 before the
                // call, so each later request takes the direct path in the else branch.
                if (preferenceHelper.getInt(requestFlagKey, 0) == 0) {
                    try {
                        SharedPreferenceHelper.getInstance().putInt(requestFlagKey, 1);
                        // Without a device id yet, wait briefly before the first settings request
                        if (TextUtils.isEmpty(DeviceTools.getDeviceId())) {
                            ThreadPoolManager.getDefaultPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // An interrupted sleep is logged, and the request is still
                                        // made afterwards.
                                        Thread.sleep(350L);
                                    } catch (InterruptedException e) {
                                        LogUtil2.error(StringDecoder.decode(15520), e.getMessage());
                                    }
                                    new j().b(SdkController2.getAppContext(SdkController2.this), appId, SdkController2.getAppKey(SdkController2.this));
                                }
                            });
                        } else {
                            j settingLoader = new j();
                            settingLoader.b(this.appContext, appId, this.appKey);
                        }
                    } catch (Throwable e) {
                        // If scheduling or the direct call throws, j.b is called once more on this
                        // thread.
                        j settingLoader2 = new j();
                        settingLoader2.b(this.appContext, appId, this.appKey);
                    }
                } else {
                    j settingLoader = new j();
                    settingLoader.b(this.appContext, appId, this.appKey);
                }
            }
        }
    }


    // Keeps the two persisted values in sync between the KV store (or its
    // SharedPreferences fallback) and the shared preference helper.
    private void syncStoredSettings(Context context) {
        try {
            boolean b = isSdkEnabled();
            String prefsName = StringDecoder.decode(15521);
            // A failed build leaves kvStore null, so this call uses the fallback and the next call
            // tries to build it again.
            if (b && this.kvStore == null) {
                try {
                    // The store name and every key pass through CodecUtils.encode, so any reader
                    // must encode the same way to find the entries.
                    this.kvStore = new FastKV.Builder(DirectoryUtils.getPath(DirectoryConstants.DATA_DIR), CodecUtils.encode(prefsName)).build();
                } catch (Exception e) {
                    this.kvStore = null;
                }
            }
            String prefKey2 = StringDecoder.decode(5278);
            String prefKey1 = StringDecoder.decode(5277);
            String key2 = StringDecoder.decode(15522);
            String key1 = StringDecoder.decode(15523);
            String val1 = "";
            String val2 = "";

            // Both branches follow one rule. A non-empty pair in the store wins and is copied into
            // SdkGlobals and the helper. An empty pair is filled from SdkGlobals, which are first
            // loaded from the helper when both are empty. Example: store and globals empty, helper
            // holding "x" and "y": the globals become "x" and "y", and the store receives both.
            if (this.kvStore != null) {
                val1 = this.kvStore.getString(CodecUtils.encode(key1), "");
                val2 = this.kvStore.getString(CodecUtils.encode(key2), "");
                if (TextUtils.isEmpty(SdkGlobals.persistedPrimary) && TextUtils.isEmpty(SdkGlobals.persistedSecondary)) {
                    SdkGlobals.persistedPrimary = SharedPreferenceHelper.getInstance().getString(prefKey1);
                    SdkGlobals.persistedSecondary = SharedPreferenceHelper.getInstance().getString(prefKey2);
                }
                // The store counts as unset only when both values are empty; one non-empty value
                // makes the whole pair, including the empty one, overwrite the globals.
                if (TextUtils.isEmpty(val1) && TextUtils.isEmpty(val2)) {
                    if (!TextUtils.isEmpty(SdkGlobals.persistedPrimary) || !TextUtils.isEmpty(SdkGlobals.persistedSecondary)) {
                        this.kvStore.putString(CodecUtils.encode(key1), SdkGlobals.persistedPrimary);
                        this.kvStore.putString(CodecUtils.encode(key2), SdkGlobals.persistedSecondary);
                    }
                } else {
                    SdkGlobals.persistedPrimary = val1;
                    SdkGlobals.persistedSecondary = val2;
                    SharedPreferenceHelper.getInstance().putString(prefKey1, SdkGlobals.persistedPrimary);
                    SharedPreferenceHelper.getInstance().putString(prefKey2, SdkGlobals.persistedSecondary);
                }
            } else {
                // The fallback is a private SharedPreferences file with the same encoded name and
                // keys; its writes use apply, so they finish asynchronously.
                SharedPreferences fallbackPrefs = context.getSharedPreferences(CodecUtils.encode(prefsName), Context.MODE_PRIVATE);
                if (fallbackPrefs != null) {
                    val1 = fallbackPrefs.getString(CodecUtils.encode(key1), "");
                    val2 = fallbackPrefs.getString(CodecUtils.encode(key2), "");
                }

                if (TextUtils.isEmpty(SdkGlobals.persistedPrimary) && TextUtils.isEmpty(SdkGlobals.persistedSecondary)) {
                    SdkGlobals.persistedPrimary = SharedPreferenceHelper.getInstance().getString(prefKey1);
                    SdkGlobals.persistedSecondary = SharedPreferenceHelper.getInstance().getString(prefKey2);
                }
                if (TextUtils.isEmpty(val1) && TextUtils.isEmpty(val2)) {
                    if (!TextUtils.isEmpty(SdkGlobals.persistedPrimary) || !TextUtils.isEmpty(SdkGlobals.persistedSecondary)) {
                        if (fallbackPrefs != null) {
                            SharedPreferences.Editor editor = fallbackPrefs.edit();
                            editor.putString(CodecUtils.encode(key1), SdkGlobals.persistedPrimary);
                            editor.putString(CodecUtils.encode(key2), SdkGlobals.persistedSecondary);
                            editor.apply();
                        }
                    }
                } else {
                    SdkGlobals.persistedPrimary = val1;
                    SdkGlobals.persistedSecondary = val2;
                    SharedPreferenceHelper.getInstance().putString(prefKey1, SdkGlobals.persistedPrimary);
                    SharedPreferenceHelper.getInstance().putString(prefKey2, SdkGlobals.persistedSecondary);
                }
            }
        } catch (Throwable t) {
            LogUtil2.error(StringDecoder.decode(15520), t.getMessage(), t);
        }
    }

    /**
     * Reads the offer rules from the setting for SdkController's app id. For ad type 287 it builds
     * an MBInterstitialVideoHandler, and for 94 an MBRewardVideoHandler, each with ("", unitId),
     * then calls a no-arg method picked by decoded name. Other types are skipped. The catch wraps
     * the whole loop, so the first failure stops the remaining rules.
     */
    private void preloadAds() {
        String methodName = StringDecoder.decode(15525);
        try {
            com.mbridge.msdk.setting.ExtendedSetting campaignWhitelist = SettingManager.getInstance().getSetting(SdkController.getInstance().getAppId());
            if (campaignWhitelist != null) {
                List<ReportEntry> offerRuleList = campaignWhitelist.getOfferRules();
                if (offerRuleList != null && offerRuleList.size() > 0) {
                    for (ReportEntry offerRule : offerRuleList) {
                        if (offerRule.getAdType() == 287) {
                            // Only the interstitial branch checks appContext; the reward branch
                            // builds its handler without that check.
                            if (this.appContext != null) {
                                Class<?>[] constructorParams = new Class[]{String.class, String.class};
                                Constructor<?> constructor = MBInterstitialVideoHandler.class.getConstructor(constructorParams);
                                Object instance = constructor.newInstance("", offerRule.getUnitId());
                                if (instance != null) {
                                    Method method2 = MBInterstitialVideoHandler.class.getMethod(methodName);
                                    method2.invoke(instance);
                                }
                            }
                        } else if (offerRule.getAdType() == 94) {
                            Class<?>[] constructorParams = new Class[]{String.class, String.class};
                            Constructor<?> constructor = MBRewardVideoHandler.class.getConstructor(constructorParams);
                            Object instance = constructor.newInstance("", offerRule.getUnitId());
                            if (instance != null) {
                                Method method2 = MBRewardVideoHandler.class.getMethod(methodName);
                                method2.invoke(instance);
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            LogUtil2.error(StringDecoder.decode(15520), e.getMessage());
        }
    }

    /**
     * Ignored with an error log unless the SDK status is COMPLETED; a null map is still stored
     * along with loadType but is not dispatched.
     */
    public void setLoadParams(Map<String, Object> params, int loadType) {
        if (MBridgeSDKFactory.getMBridgeSDK().getStatus() != MBridgeSDK.PLUGIN_LOAD_STATUS.COMPLETED) {
            LogUtil2.error(StringDecoder.decode(15520), StringDecoder.decode(15526));
            return;
        }
        this.params = params;
        this.loadType = loadType;
        String appId = SdkController.getInstance().getAppId();
        if (params != null) {
            this.dispatchPreload(appId);
        }
    }

    public void release() {
    }

    /**
     * Dispatches on the Integer under the decoded mode key: 0 calls dispatch with params and
     * loadType, 1 calls prepare, 2 calls release, and any other value logs an error. A missing key
     * or an empty map does nothing. A non-Integer or null value throws while casting or unboxing,
     * and the exception is caught and logged.
     */
    public void dispatchPreload(String appId) {
        final String tag = StringDecoder.decode(15520);
        final String modeKey = StringDecoder.decode(15534);
        // The bridge is created even when the params turn out empty, and it is kept for later
        // calls.
        if (this.preloadManager == null) {
            this.preloadManager = new com.mbridge.msdk.preload.PreloadServiceBridge();
        }
        try {
            if (this.params != null && this.params.size() > 0) {

                if (this.params.containsKey(modeKey)) {
                    final int mode = ((Integer) this.params.get(modeKey)).intValue();
                    if (mode == 0) {
                        this.preloadManager.dispatch(this.params, this.loadType);
                    } else if (1 == mode) {
                        this.preloadManager.prepare(this.params);
                    } else if (2 == mode) {
                        this.preloadManager.release(this.params);
                    } else {
                        LogUtil2.error(tag, StringDecoder.decode(15535));
                    }
                }
            }
        } catch (Exception e) {
            LogUtil2.error(tag, e.getMessage());
        }
    }


}
