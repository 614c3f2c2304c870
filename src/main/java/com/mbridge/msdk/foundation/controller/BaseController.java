/*
 * Holds per-session state for a controller subclass, including context, package name, user agent,
 * request id, token and cache id, and saves most string values to shared preferences when a
 * context is set. start runs once per instance and restores device values from preferences if the
 * authority checks pass. It then seeds extraJson and hands off to initSdk. initSdk initializes
 * device utilities, calls the subclass's initialize, and initializes settings with the stored
 * token. It then records the install state of one package and may schedule crash reporting on the
 * main handler. A separate cache maps campaign ids to bitmap strings taken from merged extra JSON.
 */
package com.mbridge.msdk.foundation.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.report.ReportHelper;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;
import com.mbridge.msdk.foundation.tools.DeviceTools;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.ReportConfig;
import com.mbridge.msdk.foundation.tools.SettingStore;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.SharedPreferenceUtil;
import com.mbridge.msdk.setting.SettingManager;
import com.mbridge.msdk.setting.SettingConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Call setContext before start and before the persisting setters. Those setters skip storage while
 * context is null, and initSdk needs context for getPackageManager.
 */
public abstract class BaseController {
    public static final String TAG = "c";
    protected String packageName;
    private WeakReference<Activity> activityRef;
    private final ReportConfig reporter = new ReportConfig();
    private String userAgent;
    protected Context context;
    private JSONObject extraJson;
    private int loadState;
    private String requestId;
    protected String storedToken;
    private int pageCount = 0;
    private String cacheId;
    /**
     * Static, so one map is shared by every instance and subclass.
     */
    public static HashMap<String, String> sharedMap = new HashMap<>();
    private int retryCount;
    public static com.mbridge.msdk.config.component.status.ComponentStatus configStatus;
    /**
     * Collects the keys of every extra JSON passed to cacheBitmapInfo. A key stays until a later
     * call overwrites it, so the bitmap string read there is the latest one any call supplied.
     */
    private JSONObject extraParams = new JSONObject();
    /**
     * Set before any work in start, so a second start returns at once even if the first one failed
     * inside its try blocks.
     */
    private boolean initialized = false;
    /**
     * Maps campaign id to bitmap string. ConcurrentHashMap rejects null keys and values, so a null
     * campaign id throws in put, and cacheBitmapInfo catches it.
     */
    private ConcurrentHashMap<String, String> bitmapCache = new ConcurrentHashMap<>();
    /**
     * Only ever holds an Activity, and is weak so the Activity can still be collected.
     */
    private WeakReference<Context> contextRef;

    /**
     * Carries no methods; start and initSdk only pass it through to initialize.
     */
    public interface InitCallback {

    }

    /**
     * initSdk calls this after DeviceUtils2.init and before SettingManager.init, passing the
     * callback given to start.
     */
    public abstract void initialize(com.mbridge.msdk.foundation.controller.BaseController.InitCallback initCallback);

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPackageName(String packageName) {
        // A null or empty name is ignored and the previous value kept; getPackageName falls back
        // to the context's name when none is set.
        if (TextUtils.isEmpty(packageName)) return;
        this.packageName = packageName;
    }

    public void setUserAgent(String userAgent) {
        // The field takes any value, even empty, but only a non-empty value reaches preferences.
        // An empty value clears memory while the persisted one stays.
        try {
            this.userAgent = userAgent;
            if (!TextUtils.isEmpty(userAgent) && context != null) {
                SharedPreferenceUtil.setParam(
                        context,
                        StringDecoder.decode(96868),
                        userAgent
                );
            }
        } catch (Exception e) {
            LogUtil2.error(
                    TAG,
                    e.getMessage()
            );
        }
    }

    public void setRetryCount(int retry) {
        this.retryCount = retry;
    }

    public void setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    public void setRequestId(String requestId) {
        try {
            // Unlike the other persisting setters, an empty id is ignored entirely and the
            // previous field value is kept.
            if (!TextUtils.isEmpty(requestId)) {
                this.requestId = requestId;
                if (context != null) {
                    SharedPreferenceUtil.setParam(
                            context,
                            StringDecoder.decode(96869),
                            requestId
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void setStoredToken(String storedToken) {
        try {
            // Same rule as setUserAgent: an empty token clears the field but leaves the persisted
            // token untouched.
            this.storedToken = storedToken;
            if (!TextUtils.isEmpty(storedToken) && context != null) {
                SharedPreferenceUtil.setParam(
                        context,
                        StringDecoder.decode(96863),
                        storedToken
                );
            }
        } catch (Exception e) {
            LogUtil2.error(
                    TAG,
                    e.getMessage()
            );
        }
    }

    public void setCacheId(String cacheId) {
        try {
            // Same rule: only non-empty ids are persisted, while the field always takes the new
            // value.
            this.cacheId = cacheId;
            if (!TextUtils.isEmpty(cacheId) && context != null) {
                SharedPreferenceUtil.setParam(
                        context,
                        StringDecoder.decode(96864),
                        cacheId
                );
            }
        } catch (Exception e) {
            LogUtil2.error(
                    TAG,
                    e.getMessage()
            );
        }
    }

    public void setActivityRef(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    public void setPageCount(int count) {
        this.pageCount = count;
    }

    public void setContextRef(Context context) {
        // Non-Activity contexts are ignored and leave any earlier reference in place.
        if (context instanceof Activity) {
            contextRef = new WeakReference<>(context);
        }
    }

    public WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    public Context getContext() {
        return context;
    }

    public Context getContextRef() {
        // Returns null when no Activity was set or when it has been garbage-collected.
        return contextRef == null ? null : contextRef.get();
    }

    public ReportConfig getReporter() {
        return reporter;
    }

    /**
     * Caches the context's package name on first use. Returns null only when no name was set and
     * context is null, or the lookup throws.
     */
    public String getPackageName() {
        try {
            if (!TextUtils.isEmpty(packageName)) {
                return this.packageName;
            } else {
                if (context != null) {
                    packageName = context.getPackageName();
                    return packageName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * Never returns null and never reads preferences; getStoredRequestId does the fallback read.
     */
    public String getRequestId() {
        if (!TextUtils.isEmpty(requestId)) {
            return requestId;
        } else {
            return "";
        }
    }

    /**
     * Never blocks. When the field is empty, the caller gets "" now, and a pool thread fills the
     * field so a later call can return the persisted token.
     */
    public String getStoredToken() {
        try {
            if (!TextUtils.isEmpty(storedToken)) {
                return storedToken;
            } else {
                // 未缓存时异步从本地读取，本次返回空串
                ThreadPoolManager.getDefaultPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs on a pool thread and sets the field to the persisted token, or
                            // to "" when none was saved.
                            storedToken = (String) SharedPreferenceUtil.getParam(
                                    context,
                                    StringDecoder.decode(96863),
                                    ""
                            );
                        } catch (Throwable t) {
                            LogUtil2.error(
                                    TAG,
                                    t.getMessage()
                            );
                        }

                    }
                });
            }
        } catch (Exception e) {
            LogUtil2.error(
                    TAG,
                    e.getMessage()
            );
        }
        return "";
    }

    /**
     * Same asynchronous pattern as getStoredToken: an empty field returns "" and schedules a
     * background read of the persisted cache id.
     */
    public String getCacheId() {
        try {
            if (!TextUtils.isEmpty(cacheId)) {
                return cacheId;
            } else {
                ThreadPoolManager.getDefaultPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            cacheId = (String) SharedPreferenceUtil.getParam(
                                    context,
                                    StringDecoder.decode(96864),
                                    ""
                            );
                        } catch (Throwable t) {
                            LogUtil2.error(
                                    TAG,
                                    t.getMessage()
                            );
                        }

                    }
                });
            }
        } catch (Throwable t) {
            LogUtil2.error(
                    TAG,
                    t.getMessage()
            );
        }
        return "";
    }

    /**
     * Reads preferences synchronously on the calling thread, unlike the token and cache id
     * getters. Returns null only when the field is empty and context is null.
     */
    public String getStoredRequestId() {
        if (!TextUtils.isEmpty(requestId)) {
            return requestId;
        } else if (context != null) {
            return (String) SharedPreferenceUtil.getParam(
                    context,
                    StringDecoder.decode(96869),
                    ""
            );
        }
        return null;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void start(final com.mbridge.msdk.foundation.controller.BaseController.InitCallback initCallback) {
        if (initialized) {
            return;
        }
        initialized = true;
        try {
            // Both the settings flag and the authority check must pass before stored device values
            // are restored.
            if (com.mbridge.msdk.foundation.controller.authoritycontroller.AuthoritySettings.isEnabled() && com.mbridge.msdk.foundation.controller.authoritycontroller.AuthorityController.getInstance().isAllowed(StringDecoder.decode(43305))) {
                Object storedString = SharedPreferenceUtil.getParam(
                        context,
                        StringDecoder.decode(23069),
                        ""
                );
                Object storedInt = SharedPreferenceUtil.getParam(
                        context,
                        StringDecoder.decode(23070),
                        0
                );
                // The int is applied only when the string entry came back as a String. An empty
                // string resets DeviceTools first and then applies the int, so a stored int of 3
                // is restored after a reset.
                if (storedString instanceof String) {
                    String value = storedString.toString();
                    if (!TextUtils.isEmpty(value)) {
                        DeviceTools.restore(value);
                    } else {
                        DeviceTools.reset();
                    }
                    if (storedInt instanceof Integer) {
                        DeviceTools.restore((Integer) storedInt);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil2.error(
                    TAG,
                    e.getMessage()
            );
        }

        try {
            // Replaces extraJson on the first start, discarding anything set earlier through
            // setExtraJson.
            extraJson = new JSONObject();
            extraJson.put(
                    StringDecoder.decode(50975),
                    0
            );
        } catch (JSONException e) {
            LogUtil2.error(
                    TAG,
                    e.getMessage()
            );
        }
        // Runs even if both blocks above failed, since their exceptions are caught and logged.
        initSdk(initCallback);
    }

    /**
     * Public and not guarded by initialized, so calling it directly repeats the whole sequence,
     * including initialize.
     */
    public void initSdk(InitCallback initCallback) {
        String checkedPackage = StringDecoder.decode(142);
        try {
            DeviceUtils2.init(context);
            initialize(initCallback);
            // Uses the storedToken field directly, not getStoredToken, so it is null or empty
            // unless setStoredToken ran earlier.
            SettingManager.init(
                    context,
                    storedToken
            );

            if (com.mbridge.msdk.foundation.controller.authoritycontroller.AuthorityController.getInstance().isAllowed(StringDecoder.decode(43305))) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                            checkedPackage,
                            0
                    );
                    // State codes are 1 for installed and enabled, 2 for installed but disabled,
                    // and 0 for not found. Any other failure leaves the state unset.
                    DeviceUtils2.setPackageState(applicationInfo.enabled ? 1 : 2);
                    PackageInfo packageInfo = packageManager.getPackageInfo(
                            checkedPackage,
                            0
                    );
                    // The fallback applies only if getPackageInfo returns null; a missing package
                    // throws NameNotFoundException before this line.
                    String version = packageInfo != null ? packageInfo.versionName : StringDecoder.decode(1183);
                    DeviceUtils2.setPackageVersion(version);
                } catch (PackageManager.NameNotFoundException e) {
                    DeviceUtils2.setPackageState(0);
                } catch (Throwable t) {
                    LogUtil2.error(
                            TAG,
                            t.getMessage()
                    );
                }
            }

            try {
                // Settings are looked up with the token of the SdkController singleton, not this
                // instance's, and default settings are used when none exist for it.
                SettingConfig config = SettingManager.getInstance().getSetting(SdkController.getInstance().getStoredToken());
                if (null == config) {
                    config = SettingManager.getInstance().getDefaultSetting();
                }
                ReportConfig reportConfig = SdkController.getInstance().getReporter();
                // Crash reporting starts only when a reporter exists, local crash reporting is
                // enabled, and the remote switch equals 1. Any other switch value, such as 0,
                // skips it.
                if (null != reportConfig && reportConfig.isCrashReportEnabled() && null != config && config.getCrashReportSwitch() == 1) {
                    ThreadPoolManager.getMainHandler().post(new Runnable() {
                        public void run() {
                            com.mbridge.msdk.foundation.same.report.crashreport.CrashReportManager.getInstance(context).start();
                        }
                    });
                }

                // The crash handler depends only on the local flag, not on the remote switch. Both
                // tasks are posted to the main handler.
                if (null != reportConfig && reportConfig.isCrashHandlerEnabled()) {
                    ThreadPoolManager.getMainHandler().post(new Runnable() {
                        public void run() {
                            com.mbridge.msdk.foundation.same.report.crashreport.CrashHandler.init();
                        }
                    });
                }
            } catch (Throwable t) {
                LogUtil2.error(
                        TAG,
                        t.getMessage()
                );
            }

        } catch (Exception e) {
            LogUtil2.error(
                    TAG,
                    e.getMessage()
            );
        }

    }



    /**
     * Merges extra into extraParams and, if the merged object has the bitmap key, stores that
     * string under campaignId. For example, extra with that key set to "abc" for campaign c1
     * stores c1 → "abc".
     */
    public void cacheBitmapInfo(String campaignId, JSONObject extra) {
        String KEY_BITMAP = StringDecoder.decode(16066);
        // The flag defaults to true when unset. When it is false, nothing is merged or cached.
        if (!SettingStore.getInstance().getBoolean(StringDecoder.decode(96865), true)) {
            return;
        }
        try {
            if (this.extraParams == null) {
                this.extraParams = extra;
            } else if (extra != null) {
                Iterator iterator = extra.keys();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    this.extraParams.put(
                            key,
                            extra.get(key)
                    );
                }
            }

            // Checks the merged object rather than extra itself, so a key from an earlier call
            // still counts.
            if (this.extraParams.has(KEY_BITMAP)) {
                if (this.bitmapCache == null) {
                    this.bitmapCache = new ConcurrentHashMap<>();
                }
                this.bitmapCache.put(
                        campaignId,
                        this.extraParams.getString(KEY_BITMAP)
                );
            }
        } catch (Exception e) {
            LogUtil2.error(
                    TAG,
                    e.getMessage()
            );
        }

    }

    /**
     * Returns null when the id is empty, not cached, or the flag is off. Otherwise it converts the
     * stored string and reports the outcome. The entry is not removed; removeCachedBitmap does
     * that.
     */
    public BitmapDrawable loadCachedBitmap(String campaignId, int scene) {
        if (!TextUtils.isEmpty(campaignId) && this.bitmapCache != null && this.bitmapCache.containsKey(campaignId)) {
            if (SettingStore.getInstance().getBoolean(
                    StringDecoder.decode(96865),
                    true
            )) {
                String bitmapData = this.bitmapCache.get(campaignId);
                BitmapDrawable drawable = DensityUtils.toBitmapDrawable(bitmapData);

                // The first code is 1 for non-empty data and 2 for empty. The message is empty
                // only when data exists and converted. The last code is 1 when a drawable was
                // produced. For example, non-empty data that fails to convert reports 1, the
                // second message, and 2.
                ReportHelper.reportBitmapLoad(
                        campaignId,
                        scene,
                        TextUtils.isEmpty(bitmapData) ? 2 : 1,
                        TextUtils.isEmpty(bitmapData) ? StringDecoder.decode(96866) : (null != drawable ? "" : StringDecoder.decode(96867)),
                        null == drawable ? 2 : 1,
                        bitmapData
                );
                return drawable;
            }
        }
        return null;

    }

    public void removeCachedBitmap(String campaignId) {
        try {
            // Empty ids and a null map are ignored; removing an unknown id does nothing.
            if (this.bitmapCache != null && !TextUtils.isEmpty(campaignId)) {
                if (this.bitmapCache.containsKey(campaignId)) {
                    this.bitmapCache.remove(campaignId);
                }
            }
        } catch (Exception e) {
            LogUtil2.error(
                    TAG,
                    e.getMessage()
            );
        }

    }

}
