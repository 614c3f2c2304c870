/*
 * Holds the process-wide state of the ad SDK in one lazily created singleton: app credentials, the
 * application context, user and placement parameters, ad filters, keyed string lists, the session
 * token, and device risk and ANR scores. initialize() marks the SDK started, stores the
 * credentials, queues a preference preload and then calls initInternal. initInternal runs its
 * setup once, and only when appId and appKey are non-empty; it queues background tasks for data
 * and token setup, remote config sync, module loading, device info, extension handlers and adapter
 * init. The session token is renewed through getCacheSize, and the hashes kept in hashCache, which
 * embed it, are dropped on each renewal. The static check* helpers verify the app manifest for
 * each mediation network, and checkIntegration runs them only while isLoggable() is true.
 */
package com.brilano.sdk.core.common.control;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.SigL360;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ATAdFilter;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATCommonConfig;
import com.brilano.sdk.core.api.ATCustomAdapterConfig;
import com.brilano.sdk.core.api.ATDebuggerConfig;
import com.brilano.sdk.core.api.ATInitConfig;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.ATNetworkConfig;
import com.brilano.sdk.core.api.ATOsDmEntity;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.ATSharedPlacementConfig;
import com.brilano.sdk.core.api.ATUserDeviceInfo;
import com.brilano.sdk.core.api.DeviceInfoCallback;
import com.brilano.sdk.core.api.IATAdFilter;
import com.brilano.sdk.core.api.IATDeviceRiskListener;
import com.brilano.sdk.core.api.IDlHandler;
import com.brilano.sdk.core.api.IExHandler;
import com.brilano.sdk.core.api.IOdHandler;
import com.brilano.sdk.core.api.IOsExHandler;
import com.brilano.sdk.core.boot.BootManager;
import com.brilano.sdk.core.bridge.BridgeConverter;
import com.brilano.sdk.core.bridge.entity.EventCommonData;
import com.brilano.sdk.core.bridge.entity.EventDeviceInfo;
import com.brilano.sdk.core.common.AdCacheStore;
import com.brilano.sdk.core.common.AdNetworkRegistry;
import com.brilano.sdk.core.common.DeviceInfoHolder;
import com.brilano.sdk.core.common.PlacementAdManager;
import com.brilano.sdk.core.common.PreviousAdCache;
import com.brilano.sdk.core.common.SharedPlacementManager;
import com.brilano.sdk.core.common.request.LoadListenerBase;
import com.brilano.sdk.core.common.request2.RewardLoader;
import com.brilano.sdk.core.common.domain.DomainManager;
import com.brilano.sdk.core.common.error.InitError;
import com.brilano.sdk.core.common.error.InitErrorStore;
import com.brilano.sdk.core.common.config2.AdConfig2;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdRequestParams;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.model.DeviceStatusInfo;
import com.brilano.sdk.core.common.module.LocalDataChecker;
import com.brilano.sdk.core.common.module.ModuleInitializer;
import com.brilano.sdk.core.common.module.ModuleRegistry;
import com.brilano.sdk.core.common.net.cache.NetworkCacheImpl;
import com.brilano.sdk.core.common.um.interceptor.StatsReporter;
import com.brilano.sdk.core.common.cache.AdCache;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.report.AnalyticsTracker;
import com.brilano.sdk.core.common.report.ReportHelper;
import com.brilano.sdk.core.common.report.track.TrackManager;
import com.brilano.sdk.core.common.res.ResourceStore;
import com.brilano.sdk.core.common.settings.EventSettings;
import com.brilano.sdk.core.common.strategy.AnrConfig;
import com.brilano.sdk.core.common.strategy.StrategyManager;
import com.brilano.sdk.core.common.util.AdUnitBuilder;
import com.brilano.sdk.core.common.util.DeviceInfoUtil;
import com.brilano.sdk.core.common.util.DeviceInfo2;
import com.brilano.sdk.core.common.util.HexEncoder;
import com.brilano.sdk.core.common.util.MapUtil;
import com.brilano.sdk.core.common.util.NetworkLogger;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.common.util.ResourceUtils;
import com.brilano.sdk.core.common.util.SdkUtil;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.core.common.util.thread.ThreadManager;
import com.brilano.sdk.core.config.ConfigResult;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.PlacementConfig;
import com.brilano.sdk.core.config.AdLoader2;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.mediation.adapters.facebook.FacebookInitConfig;
import com.obnolin.utils.api.MediationUtilsManager;

import dalvik.system.DexFile;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdkCore {

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALT = 1;
    public static final String ANR_COUNT_KEY = "anr_count";
    public static final String DYNAMIC_SCORE_KEY = "dynamic_score";
    public static final String TOTAL_SCORE_KEY = "total_score";
    public static final String HIGH_CONSUMPTION_KEY = "is_high_consumption";
    public static final String ANR_TIMESTAMPS_KEY = "anr_timestamps";
    public static final String MMED_MAC_KEY = "mmed_m_a_c";

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile SdkCore instance;

    /**
     * Guards only the lazy creation of networkCache in getNetworkCache; getInstance locks on the
     * class object instead.
     */
    private static final Object INSTANCE_LOCK = new Object();
    // Keys that must all be present before restoreState() applies the scores
    private static final String[] SCORE_KEYS = {SigL360.d(65545), SigL360.d(65546), SigL360.d(65547),
            SigL360.d(65544), SigL360.d(59194)};

    /**
     * Last user id accepted by setExtraParams or setUserId; getUserId reads storedParams rather
     * than this field.
     */
    private String userId;
    private String userTag;
    /**
     * Set once by initInternal after appId and appKey are known, so later calls skip the
     * background setup.
     */
    private boolean initialized;
    private EventSettings deviceCache;
    private Location location;
    /**
     * JSON mirror of pluginList, kept null when the list is null or empty.
     */
    private JSONArray jsonArray;
    private List<String> pluginList;
    private String debuggerId;
    private ATDebuggerConfig debuggerConfig;
    private boolean debuggerEnabled;
    /**
     * Per-placement filters; created on the first setAdFilters call that has ids and emptied by
     * every later call.
     */
    private ConcurrentHashMap<String, IATAdFilter> adFilterMap;
    private ATUserDeviceInfo userDeviceInfo;
    private DeviceStatusInfo riskInfo;
    private String resourcePackage;
    private boolean riskEnabled;
    private long sdkInitTime;
    /**
     * Receives the JSON built by reportRiskInfo; while null, reportRiskInfo only logs.
     */
    IATDeviceRiskListener riskListener;
    private volatile StatsReporter networkCache;
    /**
     * An init error held back instead of reported; initMediationInstance reports it and then skips
     * mediation setup.
     */
    private InitError pendingError;
    private String appName;
    /**
     * Weak so that holding the activity here does not keep it alive; setActivity only replaces it
     * once it has been collected.
     */
    WeakReference<Activity> activityRef;
    /**
     * Last count and list given to setPendingStatus; flushPending turns it into a status event.
     */
    private Pair<Integer, List<String>> pendingStatus;
    /**
     * A status event built while no strategy was available; a first value of false marks it as
     * still waiting to be sent.
     */
    private Pair<Boolean, AdRequestPayload> pendingResult;
    private boolean highConsumption;
    private volatile String anrTimestamps;
    private volatile JSONObject extraJson;
    private int cacheLevel;
    private Context appContext;
    private String appId;
    private String appKey;
    private ATNetworkConfig networkConfig;
    private String channel;
    private ConcurrentHashMap<String, ATCustomAdapterConfig> customAdapterConfigs;
    /**
     * Read without the lock, but created or loaded only inside timeLock in getCacheSize.
     */
    private volatile String sessionToken;
    private BroadcastReceiver systemReceiver;
    private String deviceId;
    private String campaignId;
    private String subCampaignId;
    /**
     * Null when none of the four optional handler classes could be created.
     */
    private ExtensionHandlers extensionHandlers;
    private final String logTag = SigL360.d(65548);
    /**
     * Set after the first load attempt even when it failed, so the reflective lookup is never
     * retried.
     */
    private boolean handlersLoaded = false;
    /**
     * Serialises the expiry check and token creation in getCacheSize so two threads cannot both
     * renew.
     */
    private final Object timeLock = new Object();
    /**
     * True when the marker file exists in the external or internal files directory; with
     * debugSwitch it decides isLoggable.
     */
    private boolean localFileExists = false;
    private boolean debugSwitch = false;
    /**
     * Milliseconds of the first recorded install; loadInstallTime falls back to sdkInitTime when
     * nothing is stored.
     */
    private long installTime = 0L;
    private long daysSinceInstall = 0L;
    /**
     * Whether initAdapters had any configs to run, prepended one included; read by isConfigured.
     */
    private boolean hasInitConfigs = false;
    /**
     * Guarded by dataLock in initDataOnce so install time and domain setup run once.
     */
    private boolean dataInitialized = false;
    private final Object dataLock = new Object();
    /**
     * Guarded by strategyLock in applyStrategyOnce; set even when the strategy given was null.
     */
    private boolean strategyApplied = false;
    private final Object strategyLock = new Object();
    /**
     * Empty until setSdkMode picks one of two values; isSdkModeEnabled compares against one of
     * them.
     */
    private String sdkMode = "";
    /**
     * Only ever 1 or 2; setTrafficMode maps every other value to 1.
     */
    private int trafficMode = 1;
    private boolean hasCompleteInit = false;
    private boolean debugInfoEnabled = false;
    private String userIdTag = "";
    private final Object configLock = new Object();
    public volatile boolean running = false;
    /**
     * Set by the first initialize call; loadAd and fetchDeviceInfo refuse to work while it is
     * false.
     */
    boolean started = false;
    /**
     * -1 means not yet read from preferences, 0 means nothing was stored.
     */
    private long firstLaunchTime = -1L;
    /**
     * Reset to 0 by initialize and moved forward only by a type 0 token renewal; syncRemoteConfig
     * uses it to decide whether to report a stored timing record.
     */
    volatile long lastTokenTime = 0L;
    /**
     * Time of the last token renewal; 0 means it has not been read from preferences yet.
     */
    volatile long tokenTime = 0L;
    private int debugLevel = -1;
    /**
     * Every access synchronises on this list itself.
     */
    private final List<RiskStateListener> listeners = new ArrayList<RiskStateListener>();
    /**
     * Keyed by ad format; values are never null because putAdFilter rejects a null filter.
     */
    private final Map<String, ATAdFilter> adFilters = new HashMap<String, ATAdFilter>();
    private final Map<String, ATAdFilter> extraAdFilters = new HashMap<String, ATAdFilter>();
    /**
     * -1 means unknown; the public getters report 0 for any negative value.
     */
    private int anrCount = -1;
    private int dynamicScore = -1;
    private int totalScore = -1;
    /**
     * Set by restoreState once a full score set is applied; afterwards ANR monitoring and live
     * consumption reads are skipped.
     */
    private volatile boolean dataLoaded = false;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Per-type parameters from putParams, merged over storedParams in getParamsByKey.
     */
    private ConcurrentHashMap<String, Map<String, Object>> cachedParams = new ConcurrentHashMap<String, Map<String, Object>>();
    /**
     * Global event parameters, replaced wholesale by setExtraParams; also the store getUserId and
     * getUserTag read.
     */
    private ConcurrentHashMap<String, Object> storedParams = new ConcurrentHashMap<String, Object>();
    /**
     * Name of the marker file that turns logging on; checkLocalFiles joins it to the external and
     * internal files directories.
     */
    private final String cacheFileName = File.separator + SigL360.d(65549);
    private boolean sdkEnabledFlag = true;
    /**
     * Lists keyed either by a plain key or by a key joined with one of several suffixes; see the
     * setCachedList* methods.
     */
    private ConcurrentHashMap<String, List<String>> cachedLists = new ConcurrentHashMap<String, List<String>>();
    /**
     * Hash per value of the value joined with the session token; cleared whenever the token is
     * renewed.
     */
    private ConcurrentHashMap<String, String> hashCache = new ConcurrentHashMap<String, String>();
    /**
     * Reset to the current time by touchTime.
     */
    private long creationTime = System.currentTimeMillis();
    /**
     * Used as a set of flag names: every value stored is Boolean.TRUE and only the keys are read.
     */
    private final Map<String, Boolean> warnFlags = new ConcurrentHashMap<String, Boolean>(2);
    private long startTime = System.currentTimeMillis();

    private SdkCore() {

    }

    /**
     * Uses the deprecated Date(year, month, day) constructor in the device's time zone, so any
     * time on a day maps to that day's local midnight; for example 15:30 maps to 00:00 of the same
     * day.
     */
    private static long toDayStart(long time) {
        Date date = new Date(time);
        return new Date(date.getYear(), date.getMonth(), date.getDate()).getTime();
    }

    /**
     * Returns null for an empty class name and for any failure, such as a missing class, a class
     * that is not a subclass of cls, or no no-argument constructor.
     */
    private static Object newInstanceOf(Class<?> cls, String className) {
        Object obj = null;
        if (!TextUtils.isEmpty(className)) {
            try {
                Constructor<?> constructor = Class.forName(className).asSubclass(cls).getDeclaredConstructor();
                constructor.setAccessible(true);
                obj = constructor.newInstance();
            } catch (Throwable ignored) {
            }
        }
        return obj;
    }

    /**
     * Builds the adapter init list from the network config, puts a FacebookInitConfig first when
     * allowed, and queues each config's initNetwork as its own task, so one adapter that throws
     * does not stop the others.
     */
    private void initAdapters(final Context context, ATNetworkConfig networkConfig) {
        // A null network config is treated as an empty one, so the list may still come back null
        // and is replaced below.
        List<ATInitConfig> initConfigs = (networkConfig == null ? new ATNetworkConfig() : networkConfig).getATInitConfigList();
        if (initConfigs == null) {
            initConfigs = new ArrayList<>(2);
        }
        try {
            // With a debugger config on a debugger device, every app-supplied config is dropped;
            // only the one prepended below can remain.
            if (isDebuggerConfigured()) {
                initConfigs.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            initConfigs = new ArrayList<>(2);
        }

        //Prioritize initializing Facebook
        ATInitConfig facebookInitConfig = null;
        // Skipped on API level 29 (Build.VERSION_CODES.Q) and when the list stored by
        // setCachedListAll contains the marked value.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q && !listContains(getInstance().getCachedListDefault(), SigL360.d(21))) {
            try {
                Constructor<? extends ATInitConfig> constructor = FacebookInitConfig.class.asSubclass(ATInitConfig.class)
                        .getDeclaredConstructor();
                constructor.setAccessible(true);
                facebookInitConfig = constructor.newInstance();
                try {
                    // If the list rejects the insert, the exception is swallowed and that config
                    // is not run, though facebookInitConfig stays set for the duplicate check
                    // below.
                    initConfigs.add(0, facebookInitConfig);
                } catch (Throwable ignored) {
                }
            } catch (Throwable ignored) {
            }
        }
        // Counts the prepended config as well, so isConfigured can be true even when the app
        // passed no configs.
        hasInitConfigs = initConfigs.size() > 0;
        boolean facebookPosted = false;
        for (final ATInitConfig initConfig : initConfigs) {
            if (initConfig == null) {
                continue;
            }
            // Only the first Facebook config in the list is initialized
            if (facebookInitConfig != null && TextUtils.equals(facebookInitConfig.getClass().getSimpleName(),
                    initConfig.getClass().getSimpleName())) {
                if (facebookPosted) {
                    continue;
                }
                facebookPosted = true;
            }

            // Exceptions from an adapter's initNetwork are swallowed inside the task, so the app
            // never sees them.
            postTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        initConfig.initNetwork(context);
                    } catch (Throwable ignored) {
                    }
                }
            });
        }
    }

    /**
     * Drops both the loader's placement entry and ConfigManager's cache for the key; a null
     * context or empty key only logs an error and touches neither.
     */
    public static void removeCachedData(Context context, String targetKey) {
        if (context != null && !TextUtils.isEmpty(targetKey)) {
            AdLoader3.getInstance(context.getApplicationContext()).removePlacement(targetKey);
            ConfigManager.getInstance(context.getApplicationContext()).clearCache(targetKey);
            return;
        }
        Log.e(SigL360.d(65548), SigL360.d(65550));
    }

    public static void addPlacementConfig(ATSharedPlacementConfig placementConfig) {
        SharedPlacementManager.getInstance().addConfig(placementConfig);
    }

    /**
     * Does nothing once restoreState has supplied the scores or when no config is given; a failure
     * in the utility leaves the previous count and timestamps as they were.
     */
    private void loadAnrStats(AnrConfig config) {
        if (dataLoaded) {
            return;
        }
        if (config == null) {
            return;
        }
        int days = config.getDays();
        try {
            MediationUtilsManager manager = MediationUtilsManager.getInstance(appContext);
            anrCount = manager.getAnrCountWithinDays(days);
            anrTimestamps = manager.getAnrTimestampsWithinDays(days).toString();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Passes 7 as TaskExecutor's second argument, where postBackground passes 2; every init task
     * in this class goes through here.
     */
    public static void postTask(Runnable runnable) {
        TaskExecutor.getInstance().execute(runnable, 7);
    }

    public static void reportSdkState(String key, String value) {
        ReportHelper.reportEvent(SigL360.d(21), key, value);
    }

    /**
     * Shows the message as a toast after 500 ms when init tips are on. With report true the error
     * is sent at once; otherwise it is kept in pendingError, replacing any earlier one, for
     * initMediationInstance.
     */
    private void showInitError(final String message, boolean report, int code, String extra) {
        if (ATCommonConfig.isShowInitErrorTips) {
            Log.e(SigL360.d(16478), message);
            postMainDelayed(new Runnable() {
                @Override
                public void run() {
                    if (appContext != null) {
                        Toast.makeText(appContext, message, Toast.LENGTH_LONG).show();
                    }
                }
            }, 500L);
        }
        if (report) {
            ReportHelper.reportInitError(new InitError(code, message, extra));
            return;
        }
        pendingError = new InitError(code, message, extra);
    }

    /**
     * Loads tokenTime from preferences on first use. A clock set back makes the difference
     * negative, which Math.max turns into 0, so the token is then not expired. Example: tokenTime
     * 1,000, now 61,000 and interval 60,000 give 60,000, which is not greater, so it is not
     * expired yet.
     */
    private boolean isTokenExpired(long currentTime, long interval) {
        if (tokenTime == 0L) {
            tokenTime = PreferenceStore.getLong(appContext, SigL360.d(16461), SigL360.d(65552), 0L);
        }
        return Math.max(0L, currentTime - tokenTime) > interval;
    }

    /**
     * A null or empty list counts as passing. Each activity is resolved with Class.forName and
     * queried with MATCH_ALL; a class that cannot be loaded is recorded with its exception
     * message, and every miss makes the result false.
     */
    public static boolean checkActivities(Context context, List<String> activities) {
        boolean allFound = true;
        if (activities == null) {
            return true;
        }
        StringBuilder builder = new StringBuilder();
        for (String activity : activities) {
            try {
                // Matching needs a class of that name in the app and a manifest entry that
                // resolves for an explicit intent.
                if (context.getPackageManager().queryIntentActivities(new Intent(context, Class.forName(activity)), PackageManager.MATCH_ALL)
                        .size() > 0) {
                    continue;
                }
                builder.append(SigL360.d(18));
                builder.append(activity);
            } catch (Throwable e) {
                builder.append(SigL360.d(5661));
                builder.append(e.getMessage());
            }
            allFound = false;
        }
        if (builder.length() > 2) {
            builder.delete(0, 2);
        }
        String tag = SigL360.d(16478);
        if (allFound) {
            Log.i(tag, SigL360.d(65553));
        } else {
            Log.e(tag, SigL360.d(65554) + builder.toString() + SigL360.d(65555));
        }
        return allFound;
    }

    /**
     * Null-safe contains; a null list never contains anything.
     */
    public static boolean listContains(List<String> list, String element) {
        return list != null && list.contains(element);
    }

    /**
     * Double-checked locking; the volatile field makes the unlocked first read safe to return.
     */
    public static SdkCore getInstance() {
        if (instance == null) {
            synchronized (SdkCore.class) {
                if (instance == null) {
                    instance = new SdkCore();
                }
            }
        }
        return instance;
    }

    private void setStartTime(long timeMillis) {
        this.startTime = timeMillis;
    }

    /**
     * The sync runs on the executor and is skipped when no appId was set.
     */
    private void scheduleStrategySync(final Context context, final String targetAppId) {
        postTask(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(targetAppId)) {
                    syncStorage(context);
                }
            }
        });
    }

    /**
     * Runs the task through TaskExecutor after the given delay in milliseconds, not on the main
     * thread.
     */
    public static void postDelayed(Runnable runnable, long delay) {
        TaskExecutor.getInstance().executeDelayed(runnable, delay);
    }

    private void setAppCredentials(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * Works like checkActivities, for services; 131072 is the value of PackageManager.MATCH_ALL,
     * the flag checkActivities passes by name.
     */
    public static boolean checkServices(Context context, List<String> services) {
        boolean allFound = true;
        if (services == null) {
            return true;
        }
        StringBuilder builder = new StringBuilder();
        PackageManager packageManager = context.getPackageManager();
        for (String service : services) {
            try {
                if (packageManager.queryIntentServices(new Intent(context, Class.forName(service)), 131072).size() > 0) {
                    continue;
                }
                builder.append(SigL360.d(18));
                builder.append(service);
            } catch (Throwable e) {
                builder.append(SigL360.d(5661));
                builder.append(e.getMessage());
            }
            allFound = false;
        }
        if (builder.length() > 2) {
            builder.delete(0, 2);
        }
        String tag = SigL360.d(16478);
        if (allFound) {
            Log.i(tag, SigL360.d(65557));
        } else {
            Log.e(tag, SigL360.d(65558) + builder.toString() + SigL360.d(65555));
        }
        return allFound;
    }

    /**
     * Succeeds when findMissingResources returns an empty string; otherwise the missing name is
     * put into the error log twice.
     */
    private boolean checkResources(Context context, List<String> resources, String bundleName) {
        String missing = findMissingResources(context, resources, bundleName);
        boolean empty = TextUtils.isEmpty(missing);
        String tag = SigL360.d(16478);
        if (empty) {
            Log.i(tag, SigL360.d(65531));
        } else {
            Log.e(tag, SigL360.d(65532) + missing + SigL360.d(65533) + missing + SigL360.d(24354));
        }
        return empty;
    }

    /**
     * Each entry maps a plugin class name to whether it was found; every false entry is collected
     * into the error log and makes the result false. A null map passes.
     */
    public static boolean checkPluginClasses(Map<String, Boolean> pluginStatus) {
        boolean allFound = true;
        if (pluginStatus == null) {
            return true;
        }
        StringBuilder builder = new StringBuilder();
        for (String plugin : pluginStatus.keySet()) {
            if (!pluginStatus.get(plugin).booleanValue()) {
                builder.append(SigL360.d(18));
                builder.append(plugin);
                allFound = false;
            }
        }
        if (builder.length() > 2) {
            builder.delete(0, 2);
        }
        String tag = SigL360.d(16478);
        if (allFound) {
            Log.i(tag, SigL360.d(65559));
        } else {
            Log.e(tag, SigL360.d(65560).concat(String.valueOf(builder)));
        }
        return allFound;
    }

    /**
     * Order matters: the traffic mode is stored before StrategyManager reloads and ThreadManager
     * is told of the update, so both see the new mode. A null strategy changes nothing.
     */
    public static void applyStrategy(ConfigResult strategy) {
        if (strategy == null) {
            return;
        }
        getInstance().setTrafficMode(strategy.getTrafficMode());
        StrategyManager.getInstance().reload();
        ThreadManager.getInstance().onConfigUpdated();
    }

    /**
     * Passes 2 as TaskExecutor's second argument, unlike postTask.
     */
    public static void postBackground(Runnable runnable) {
        TaskExecutor.getInstance().execute(runnable, 2);
    }

    /**
     * Requires exact equality with the SDK's required bridge version; a failure to read the
     * required version, or to log, gives false.
     */
    public static boolean checkAdapterBridgeVersion(int adapterBridgeVersion) {
        int requiredVersion;
        try {
            requiredVersion = ATSDK.getRequireAdapterBridgeVersion();
        } catch (Throwable e) {
            return false;
        }
        String tag = SigL360.d(16478);
        try {
            if (adapterBridgeVersion != requiredVersion) {
                Log.e(tag, String.format(SigL360.d(65563), Integer.valueOf(adapterBridgeVersion),
                        Integer.valueOf(requiredVersion)));
                return false;
            }
            Log.i(tag, SigL360.d(65564));
            return true;
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Flag 8 is PackageManager.GET_PROVIDERS. If the package info cannot be read the check fails
     * at once, and each name must match a declared provider's full class name exactly.
     */
    public static boolean checkProviders(Context context, List<String> providerNames) {
        boolean allFound = true;
        if (providerNames == null) {
            return true;
        }
        StringBuilder builder = new StringBuilder();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 8);
        } catch (Throwable e) {
            builder.append(SigL360.d(5661));
            builder.append(e.getMessage());
            packageInfo = null;
            allFound = false;
        }
        if (packageInfo == null) {
            return false;
        }
        ProviderInfo[] providers = packageInfo.providers;
        // The app may declare no providers at all
        if (providers == null) {
            providers = new ProviderInfo[0];
        }
        // The labelled continue moves on to the next required name as soon as a declared provider
        // matches it.
        outer:
        for (String providerName : providerNames) {
            for (ProviderInfo info : providers) {
                if (TextUtils.equals(info.name, providerName)) {
                    continue outer;
                }
            }
            builder.append(SigL360.d(18));
            builder.append(providerName);
            allFound = false;
        }
        if (builder.length() > 2) {
            builder.delete(0, 2);
        }
        String tag = SigL360.d(16478);
        if (allFound) {
            Log.i(tag, SigL360.d(65565));
        } else {
            Log.e(tag, SigL360.d(65566) + builder.toString() + SigL360.d(65555));
        }
        return allFound;
    }

    /**
     * A null or empty key list passes. Each key needs a non-empty string value in the application
     * meta-data. If the app has no meta-data bundle, the lookup throws, is caught, and the result
     * stays false.
     */
    public static boolean checkMetaData(Context context, List<String> keys) {
        boolean allFound = true;
        if (keys != null && keys.size() != 0) {
            StringBuilder builder = new StringBuilder();
            // Kept apart from allFound so that any exception during the lookup leaves the check
            // failed.
            boolean result = false;
            try {
                ApplicationInfo applicationInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                int size = keys.size();
                for (int i = 0; i < size; i++) {
                    String key = keys.get(i);
                    if (TextUtils.isEmpty(applicationInfo.metaData.getString(key))) {
                        builder.append(SigL360.d(65567));
                        builder.append(key);
                        builder.append(SigL360.d(896));
                        allFound = false;
                    }
                }
                if (builder.length() > 2) {
                    builder.delete(0, 2);
                }
                result = allFound;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            String tag = SigL360.d(16478);
            if (result) {
                Log.i(tag, SigL360.d(65568));
            } else {
                Log.e(tag, SigL360.d(65569) + builder.toString() + SigL360.d(65555));
            }
            return result;
        }
        return true;
    }

    /**
     * initInternal only does its setup if appId and appKey were already set, for example by an
     * earlier initialize; the current strategy is then applied once.
     */
    public static void initWithContext(Context context) {
        getInstance().initInternal(context);
        getInstance().applyStrategyOnce(ConfigManager.getCurrentStrategy());
    }

    /**
     * A null or empty list passes. When the app requests no permissions at all, every listed
     * permission goes into the message and the check fails.
     */
    public static boolean checkPermissions(Context context, List<String> permissions) {
        boolean allFound = true;
        if (permissions == null) {
            return true;
        }
        int size = permissions.size();
        if (size == 0) {
            return true;
        }
        StringBuilder builder = new StringBuilder();
        // Stays false on any exception, so the check fails when the package info cannot be read.
        boolean result = false;
        try {
            String[] requestedPermissions = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            String separator = SigL360.d(18);
            if (requestedPermissions != null) {
                for (int i = 0; i < size; i++) {
                    String permission = permissions.get(i);
                    boolean requested = false;
                    for (String requestedPermission : requestedPermissions) {
                        if (TextUtils.equals(permission, requestedPermission)) {
                            requested = true;
                            break;
                        }
                    }
                    if (!requested) {
                        if (builder.length() == 0) {
                            builder.append(permission);
                        } else {
                            builder.append(separator);
                            builder.append(permission);
                        }
                        allFound = false;
                    }
                }
                result = allFound;
            } else {
                for (int i = 0; i < size; i++) {
                    String permission = permissions.get(i);
                    if (i == 0) {
                        builder.append(permission);
                    } else {
                        builder.append(separator);
                        builder.append(permission);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String tag = SigL360.d(16478);
        if (result) {
            Log.i(tag, SigL360.d(65570));
        } else {
            Log.e(tag, SigL360.d(65571) + builder.toString() + SigL360.d(65555));
        }
        return result;
    }

    /**
     * Reads the stored first launch time once; when none is stored, the current time is saved, so
     * the value never changes afterwards.
     */
    private void initFirstLaunchTime() {
        if (firstLaunchTime == -1L) {
            Context context = this.appContext;
            String prefName = SigL360.d(16461);
            String key = SigL360.d(65561);
            if ((firstLaunchTime = PreferenceStore.getLong(context, prefName, key, 0L)) == 0L) {
                long now = firstLaunchTime = System.currentTimeMillis();
                PreferenceStore.putLong(this.appContext, prefName, key, now);
            }
        }
    }

    /**
     * An error saved by an earlier run is shown again and held rather than reported, so
     * initMediationInstance reports it and skips mediation init.
     */
    private void loadCachedError() {
        InitErrorStore.prepare();
        InitError cached = InitErrorStore.load(appContext);
        if (cached != null) {
            showInitError(cached.getMessage(), false, cached.getCode(), cached.getExtra());
        }
    }

    private void warnIfNotInitialized() {
        if (!started) {
            Log.e(SigL360.d(16478), SigL360.d(65572));
        }
    }

    private static boolean isReleaseMode() {
        return isRelease();
    }

    /**
     * Skipped when the marked flag is set, when data collection is not allowed, or when the policy
     * check throws. Device info is collected again only when nothing is cached or the OS release
     * differs from the one stored.
     */
    public static void updateDeviceInfo(Context context) {
        if (!getInstance().containsFlag(SigL360.d(6211))) {
            try {
                if (!DataCollectionPolicy.getInstance(context).isCollectAllowed()) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            String cachedInfo = DeviceInfoUtil.getCachedDeviceInfo();
            String osVersion = PreferenceStore.getString(context, SigL360.d(16461), SigL360.d(65573), "");
            if (TextUtils.isEmpty(cachedInfo) || !Build.VERSION.RELEASE.equals(osVersion)) {
                DeviceInfo2.collectDeviceInfo(context);
            }
        }
    }

    private void setCompleteInit(boolean hasCompleteInit) {
        this.hasCompleteInit = hasCompleteInit;
    }

    /**
     * Unregisters any earlier receiver first so repeated calls never leave two registered; the new
     * receiver is registered with the context and with ReceiverRegistry for the same filter.
     * Failures are swallowed in each half.
     */
    private void registerSystemReceiver() {
        try {
            BroadcastReceiver receiver = this.systemReceiver;
            if (receiver != null) {
                appContext.unregisterReceiver(receiver);
                ReceiverRegistry.getInstance(appContext).unregister(this.systemReceiver);
            }
            this.systemReceiver = null;
        } catch (Throwable ignored) {
        }
        try {
            this.systemReceiver = new SdkCore$3(this);
            IntentFilter filter = new IntentFilter();
            filter.addAction(SigL360.d(481));
            filter.addAction(SigL360.d(65522));
            appContext.registerReceiver(this.systemReceiver, filter);
            ReceiverRegistry.getInstance(appContext).register(this.systemReceiver, filter);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Same lazy read of tokenTime as isTokenExpired; returns 0 when no renewal was ever stored.
     */
    private long getLastTokenTime() {
        if (tokenTime == 0L) {
            tokenTime = PreferenceStore.getLong(appContext, SigL360.d(16461), SigL360.d(65552), 0L);
        }
        return tokenTime;
    }

    /**
     * The external files directory is checked first, then the internal one; any exception leaves
     * the flag false, and a null context makes it false.
     */
    private void checkLocalFiles() {
        Context context = this.appContext;
        boolean exists = false;
        if (context != null) {
            try {
                exists = new File(this.appContext.getExternalFilesDir(null), cacheFileName).exists();
                if (!exists) {
                    exists = new File(this.appContext.getFilesDir(), cacheFileName).exists();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        localFileExists = exists;
    }

    public final boolean isSdkEnabledFlag() {
        return sdkEnabledFlag;
    }

    private long getCreationTime() {
        return creationTime;
    }

    private static boolean isLegacyMode() {
        return false;
    }

    /**
     * appName stays as it was, null at first, when the resource is not defined.
     */
    private void loadAppName(Context context) {
        int resId = ResourceUtils.getIdentifier(context, SigL360.d(65551), SigL360.d(6189));
        if (resId > 0) {
            appName = context.getResources().getString(resId);
        }
    }

    private static boolean isAlwaysReady() {
        return true;
    }

    /**
     * Does nothing when restoreState already supplied the scores or no context is set. Only scores
     * still unknown (negative) are read, and a 5,000 ms monitor is started whose upload callback
     * refreshes the dynamic score and the consumption flag.
     */
    private void startAnrMonitoring() {
        if (dataLoaded) {
            return;
        }
        Context context = this.appContext;
        if (context == null) {
            return;
        }
        try {
            MediationUtilsManager manager = MediationUtilsManager.getInstance(context);
            manager.setDebugMode(isLoggable());
            if (totalScore < 0) {
                totalScore = manager.getTotalScore();
            }
            if (dynamicScore < 0) {
                dynamicScore = manager.getDynamicScore();
            }
            if (!highConsumption) {
                // While dataLoaded is false this reads the live value from the utility manager.
                highConsumption = isHighConsumption();
            }
            manager.startMonitoring(new MediationUtilsManager.MediationUtilsListener() {
                @Override
                public void onUploadResult(String configJson, String responseBody) {
                    refreshScores();
                }
            }, 5000L);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Refreshes only the dynamic score and the consumption flag; the total score keeps the value
     * read when monitoring started.
     */
    private void refreshScores() {
        try {
            dynamicScore = MediationUtilsManager.getInstance(appContext).getDynamicScore();
            highConsumption = MediationUtilsManager.getInstance(appContext).isHighConsumption();
        } catch (Throwable ignored) {
        }
    }

    private boolean isDataLoaded() {
        return dataLoaded;
    }

    /**
     * Stores the application context and starts tracking on every call, but the rest runs only
     * once and only when appId and appKey are non-empty. The work is split into several queued
     * tasks; an exception in one task stops the rest of that task only.
     */
    private void initInternal(final Context context) {
        synchronized (this) {
            if (context != null) {
                this.appContext = context.getApplicationContext();
                TrackManager.getInstance().init();
                if (!TextUtils.isEmpty(this.appId) && !TextUtils.isEmpty(this.appKey)) {
                    if (initialized) {
                        return;
                    }
                    initialized = true;
                    try {
                        final Context applicationContext = context.getApplicationContext();
                        // Runs on the calling thread, before any task is queued, so scores are
                        // read early.
                        startAnrMonitoring();
                        hasCompleteInit = ResourceUtils.isResourceReady();
                        registerSystemReceiver();
                        postTask(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // getSessionToken runs before syncRemoteConfig: a type 0
                                    // renewal made here sets lastTokenTime, which decides whether
                                    // syncRemoteConfig reports the stored timing record or uses it
                                    // as the launch time.
                                    initDataOnce();
                                    getSessionToken();
                                    syncRemoteConfig(context);
                                    StartupTracker.getInstance(applicationContext).start();
                                    ModuleRegistry.getInstance().load();
                                    AdCache.getInstance().init(context);
                                    ResourceStore.getInstance(getContext()).clearStaleFiles();
                                    ResourceStore.getInstance(getContext());
                                    ResourceStore.trimCache();
                                    ModuleInitializer.init();
                                } catch (Exception ignored) {
                                }
                            }
                        });
                        // Logs SDK and device details, refreshes collected device info, then
                        // starts mediation init, which reports a held init error instead if there
                        // is one.
                        postTask(new Runnable() {
                            @Override
                            public void run() {
                                printSdkInfo();
                                updateDeviceInfo(applicationContext);
                                initMediationInstance(appContext);
                            }
                        });
                        postTask(new Runnable() {
                            @Override
                            public void run() {
                                DeviceInfoHolder.getInstance().init(appContext);
                            }
                        });
                        // The release flag is read once here, when the task is added to
                        // AppMonitor.
                        boolean release = isRelease();
                        AppMonitor.getInstance().addTask(new ReleaseModeTask(release));
                        postTask(new Runnable() {
                            @Override
                            public void run() {
                                // Loads the optional handlers on this background thread; they stay
                                // null when none of the classes exist.
                                getExtensionHandlers();
                                if (extensionHandlers != null) {
                                    extensionHandlers.initDeviceInfo(context);
                                    extensionHandlers.cleanExpiredInfo();
                                }
                                AdLoader3.getInstance(applicationContext).init();
                                PreviousAdCache.init(context);
                                AdCacheStore.getInstance().restoreFromStorage(context);
                                // A device identifier equal to debuggerId turns debugging on even
                                // if setDebugger did not match the device.
                                if (!TextUtils.isEmpty(debuggerId)) {
                                    String identifier = DeviceInfoUtil.getDeviceIdentifier(appContext);
                                    if (!TextUtils.isEmpty(identifier)) {
                                        checkDebuggerValue(identifier);
                                    }
                                }
                            }
                        });
                        postTask(new Runnable() {
                            @Override
                            public void run() {
                                // Uses the networkConfig stored by initialize; it may be null,
                                // which initAdapters treats as empty.
                                initAdapters(appContext, networkConfig);
                            }
                        });
                        scheduleStrategySync(context, this.appId);
                    } catch (Exception e) {
                        Log.e(SigL360.d(65548), SigL360.d(24216) + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Applies the same gate as updateDeviceInfo: skipped for the marked flag or disallowed
     * collection, and collects again only when the cache is empty or the OS release changed.
     */
    private static void checkDeviceInfo(Context context) {
        if (getInstance().containsFlag(SigL360.d(6211))) {
            return;
        }
        try {
            if (!DataCollectionPolicy.getInstance(context).isCollectAllowed()) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        String cachedInfo = DeviceInfoUtil.getCachedDeviceInfo();
        String osVersion = PreferenceStore.getString(context, SigL360.d(16461), SigL360.d(65573), "");
        if (!TextUtils.isEmpty(cachedInfo) && Build.VERSION.RELEASE.equals(osVersion)) {
            return;
        }
        DeviceInfo2.collectDeviceInfo(context);
    }

    /**
     * Catches Throwable, so linkage errors as well as a missing class count as not found; the
     * result is logged either way.
     */
    public static boolean classExists(String className) {
        String tag = SigL360.d(16478);
        try {
            Class.forName(className);
            Log.i(tag, SigL360.d(65574));
            return true;
        } catch (Throwable e) {
            Log.i(tag, SigL360.d(65575));
            return false;
        }
    }

    /**
     * Reports a held init error and returns when there is one. Otherwise it calls a static
     * no-argument method found by reflection; only an ATInitMediation result is used. It receives
     * the SDK version, credentials, device ids and model, plus the flag names when any are set.
     * The callbacks ignore both outcomes, and any failure is swallowed.
     */
    private void initMediationInstance(Context context) {
        try {
            InitError error = pendingError;
            if (error != null) {
                ReportHelper.reportInitError(error);
                return;
            }
            Class<?> clazz = Class.forName(SigL360.d(16471));
            String methodName = SigL360.d(11706);
            Object result = null;
            Method method = clazz.getDeclaredMethod(methodName);
            try {
                result = method.invoke(null);
            } catch (Throwable ignored) {
            }
            if (result instanceof ATInitMediation) {
                ATInitMediation atInitMediation = (ATInitMediation) result;
                HashMap<String, Object> logReportMap = new HashMap<String, Object>();
                logReportMap.put(SigL360.d(65562), 1);

                EventCommonData eventCommonData = new EventCommonData();
                eventCommonData.init();
                eventCommonData.setSdkVersion(ATSDK.getSDKVersionName());
                eventCommonData.setAppId(appId);
                eventCommonData.setAppKey(appKey);
                logReportMap.put(SigL360.d(44140), BridgeConverter.convert(eventCommonData));

                EventDeviceInfo eventDeviceInfo = new EventDeviceInfo();
                eventDeviceInfo.setDeviceId(getDeviceId());
                eventDeviceInfo.setPrimaryId(DeviceInfoUtil.getPrimaryId(context));
                eventDeviceInfo.setDeviceIdentifier(DeviceInfoUtil.getDeviceIdentifier(context));
                eventDeviceInfo.setDeviceModel(DeviceInfo2.getDeviceModel());
                eventDeviceInfo.setDeviceBrand(DeviceInfo2.getDeviceBrand());
                logReportMap.put(SigL360.d(44139), BridgeConverter.convert(eventDeviceInfo));

                // getAdapterKeys returns null when no flags are set, so the entry is only added
                // when there is at least one.
                String[] flags = getAdapterKeys();
                if (flags != null && flags.length > 0) {
                    logReportMap.put(SigL360.d(44142), flags);
                }
                atInitMediation.initSDK(context, logReportMap, new ATInitMediation.ATInitMediationRequestCallback() {
                    @Override
                    public void onSuccess(String[] infos) {
                    }

                    @Override
                    public void onFail(String err) {
                    }
                });
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Matches debuggerId against the primary id, then the secondary id, then asks the extension
     * handlers; with no handlers loaded the last step is false.
     */
    private boolean isDebuggerDevice(Context context) {
        String primaryId = DeviceInfoUtil.getPrimaryId(context);
        if (!TextUtils.isEmpty(primaryId) && primaryId.equals(debuggerId)) {
            return true;
        }
        String secondaryId = DeviceInfoUtil.getSecondaryId();
        if (!TextUtils.isEmpty(secondaryId) && secondaryId.equals(debuggerId)) {
            return true;
        }
        ExtensionHandlers handlers = getInstance().getExtensionHandlers();
        return handlers != null && handlers.checkDebuggerDevice(context, debuggerId);
    }

    /**
     * Reads the timing record stored under appId plus a suffix. If a token renewal already set
     * lastTokenTime, the record is reported with type 4 when its state is 1, else 2; otherwise its
     * start time becomes the launch time. The record is cleared whether it parsed or not. Example:
     * lastTokenTime 0 and start 5,000 give no report and LaunchTimeTask(5,000).
     */
    private void syncRemoteConfig(Context context) {
        String suffix = SigL360.d(65556);
        String prefName = SigL360.d(16461);
        long offTime = this.lastTokenTime;
        try {
            String mirrorJson = PreferenceStore.getString(getInstance().appContext, prefName, getInstance().appId + suffix, "");
            if (!TextUtils.isEmpty(mirrorJson)) {
                JSONObject obj = new JSONObject(mirrorJson);
                long startTime = obj.optLong(SigL360.d(26344));
                long endTime = obj.optLong(SigL360.d(26345));
                String id = obj.optString(SigL360.d(31990));
                int state = obj.optInt(SigL360.d(13165));
                if (offTime != 0L) {
                    AdReporter.reportTiming(state == 1 ? 4 : 2, startTime, endTime, id);
                } else {
                    offTime = startTime;
                }
                PreferenceStore.putString(getInstance().appContext, prefName, getInstance().appId + suffix, "");
            }
        } catch (Exception e) {
            PreferenceStore.putString(getInstance().appContext, prefName, getInstance().appId + suffix, "");
        }
        // Without a record or renewal, the last stored token time is used, and the current time
        // when none was ever stored.
        if (offTime == 0L) {
            offTime = PreferenceStore.getLong(context, prefName, SigL360.d(65552), 0L);
        }
        long time = offTime == 0L ? System.currentTimeMillis() : offTime;
        AppMonitor.getInstance().addTask(new LaunchTimeTask(time));
    }

    private static void initCache(Context context) {
        DomainManager.getInstance().initialize(context);
    }

    /**
     * Reads the install time from the current key, then from the legacy preferences (copying it
     * across), and otherwise saves sdkInitTime. The day count rounds the gap between local
     * midnights to the nearest day and adds 1, so a 23- or 25-hour gap across a daylight-saving
     * change still counts as one day. Example: installed at 23:00, init at 01:00 the next day:
     * (86,400,000 + 43,200,000) / 86,400,000 = 1, plus 1 gives 2; the same day gives 1.
     */
    private void loadInstallTime(Context context) {
        String prefName = SigL360.d(16461);
        String key = SigL360.d(65576);
        if ((installTime = PreferenceStore.getLong(context, prefName, key, 0L)) == 0L) {
            long legacyTime = PreferenceStore.getLong(context, LegacyPrefs.Names.PREF_NAME, LegacyPrefs.Keys.INSTALL_TIME, 0L);
            installTime = legacyTime;
            if (legacyTime > 0L) {
                PreferenceStore.putLong(context, prefName, key, legacyTime);
            }
        }
        // On first run the install time becomes this init's time, so daysSinceInstall is 1.
        if (installTime == 0L) {
            PreferenceStore.putLong(context, prefName, key, installTime = sdkInitTime);
        }
        // Days since install, counted by calendar day
        daysSinceInstall = (toDayStart(sdkInitTime) - toDayStart(installTime) + 43200000L) / 86400000L + 1L;
    }

    /**
     * Returns null for an empty name or a type never given to putParams.
     */
    private Map<String, Object> getEventParams(String eventName) {
        if (cachedParams != null && !TextUtils.isEmpty(eventName)) {
            return cachedParams.get(eventName);
        }
        return null;
    }

    @Deprecated
    private void setDebuggerId(String debuggerId) {
        this.debuggerId = debuggerId;
    }

    /**
     * The hash is the hex encoding of the value joined with the current session token, kept in
     * hashCache until the next renewal clears it. Each new hash also sends a token-update report
     * carrying the value and the time taken before hashing.
     */
    private String hashWithTime(String item) {
        String hashed = hashCache.get(item);
        if (!TextUtils.isEmpty(hashed)) {
            return hashed;
        }
        long time = System.currentTimeMillis();
        String newHash = HexEncoder.encode(item + getSessionToken());
        try {
            hashCache.put(item, newHash);
        } catch (Exception ignored) {
        }
        ReportHelper.reportTokenUpdate(item, SigL360.d(1843), null, String.valueOf(time));
        return newHash;
    }

    public static boolean isRelease() {
        return !AppMonitor.getInstance().isDebugMode();
    }

    /**
     * A version passes when it starts with the SDK's version name, so a longer adapter version
     * built on it matches; null or empty fails.
     */
    private static boolean checkSdkVersion(String version) {
        String sdkVersion = ATSDK.getSDKVersionName();
        boolean matched = !TextUtils.isEmpty(version) && version.startsWith(sdkVersion);
        String tag = SigL360.d(16478);
        if (!matched) {
            Log.e(tag, String.format(SigL360.d(65577), version, sdkVersion));
        } else {
            Log.i(tag, SigL360.d(65578));
        }
        return matched;
    }

    /**
     * Only logs; an empty value, a zero and a non-numeric value each get their own message, and
     * nothing is thrown.
     */
    private static void validateTimestamp(String timestamp) {
        String tag = SigL360.d(16478);
        if (TextUtils.isEmpty(timestamp)) {
            Log.e(tag, SigL360.d(65579));
            return;
        }
        try {
            if (Long.parseLong(timestamp) == 0L) {
                Log.e(tag, SigL360.d(65580));
            }
        } catch (Exception e) {
            Log.e(tag, SigL360.d(65581) + timestamp + SigL360.d(65582));
        }
    }

    /**
     * Returns a RewardLoader as the default EventSettings.
     */
    public static EventSettings createDefaultSettings() {
        return new RewardLoader();
    }

    /** The app's custom data for RequestPayload's first request; nothing in the tree gives the SDK any, so none is sent. */
    public final JSONObject getCustomData() {
        return null;
    }

    /** RequestPayload sends its enabled flag only while the user allows data collection (ConsentPrefs' level). */
    public final boolean isFlagAllowed() {
        return appContext != null && DataCollectionPolicy.getInstance(appContext).isCollectAllowed();
    }

    /**
     * Renews the session token when it has aged past the interval, and returns the renewal time,
     * or 0 when no renewal happened. Despite the name, no cache size is computed. unitType 0 uses
     * the session interval and any other value uses the request-session interval. Only type 0
     * moves lastTokenTime forward. With no strategy for appId, a token is created only when none
     * was ever stored.
     */
    public final long getCacheSize(Context context, String appId, int unitType) {
        ConfigResult strategy = ConfigManager.getInstance(context).getConfig(appId);
        long currentTime = System.currentTimeMillis();
        // Without a strategy the interval is 0 and the branch below only checks whether any
        // renewal was ever stored.
        long interval = strategy == null ? 0L : (unitType == 0 ? strategy.getSessionInterval() : strategy.getRequestSessionInterval());
        boolean shouldUpdate;
        synchronized (timeLock) {
            // Example: a session interval of 1,800,000 ms and a token renewed 1,900,000 ms ago is
            // expired, so a new token is made; at 1,700,000 ms it is kept.
            if (strategy == null ? getLastTokenTime() == 0L : isTokenExpired(currentTime, interval)) {
                // The token is the hex encoding of appId joined with the current time, so each
                // renewal gives a new value.
                sessionToken = HexEncoder.encode(appId + currentTime);
                tokenTime = currentTime;
                shouldUpdate = true;
            } else {
                shouldUpdate = false;
            }
        }

        if (shouldUpdate) {
            // Cleared because every cached hash embeds the old token.
            hashCache.clear();
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put(SigL360.d(65583), sessionToken);
            map.put(SigL360.d(65552), currentTime);
            String prefName = SigL360.d(16461);
            if (context != null) {
                try {
                    // Token and time are written together so the next process start reads a
                    // matching pair.
                    PreferenceStore.getStore(context, prefName).putAll(map);
                } catch (Throwable ignored) {
                }
            }
            ReportHelper.reportTokenUpdate(null, SigL360.d(21), null, String.valueOf(currentTime));
            if (unitType == 0) {
                lastTokenTime = currentTime;
            }
            return currentTime;
        }

        // No renewal was due, but this process has no token in memory yet, so the stored one is
        // loaded; the second check under the lock keeps two threads from both loading it.
        if (TextUtils.isEmpty(sessionToken)) {
            synchronized (timeLock) {
                if (TextUtils.isEmpty(sessionToken)) {
                    sessionToken = PreferenceStore.getString(context, SigL360.d(16461), SigL360.d(65583), "");
                }
            }
        }
        return 0L;
    }

    /**
     * Returns an empty string when the list is null or empty, or when every name resolves and no
     * checked layout is marked invalid. Otherwise it returns a name built from the first item's
     * leading part and a fixed suffix. Each name is looked up in the given package, then
     * resourcePackage, then the app's own package; the first name that resolves nowhere stops the
     * loop.
     */
    public final String findMissingResources(Context context, List<String> items, String resourcePackage) {
        if (items == null || items.size() == 0) {
            return "";
        }
        String result = "";
        boolean allFound = false;
        try {
            int count = items.size();
            boolean valid = true;
            int index = 0;
            for (; index < count; index++) {
                String name = items.get(index);
                try {
                    if (TextUtils.isEmpty(result)) {
                        result = name.split(SigL360.d(638))[0] + SigL360.d(24355);
                    }
                    boolean noPackage = TextUtils.isEmpty(resourcePackage);
                    String type = SigL360.d(1345);
                    int resId = -1;
                    if (!noPackage) {
                        resId = context.getResources().getIdentifier(name, type, resourcePackage);
                    }
                    if (resId <= 0 && !TextUtils.isEmpty(this.resourcePackage)) {
                        resId = context.getResources().getIdentifier(name, type, this.resourcePackage);
                    }
                    if (resId <= 0) {
                        resId = context.getResources().getIdentifier(name, type, context.getPackageName());
                    }
                    if (resId <= 0) {
                        break;
                    }
                    XmlResourceParser parser = null;
                    try {
                        parser = context.getResources().getLayout(resId);
                        // Only the first start tag is checked; a matching tag without attributes is invalid
                        while (true) {
                            // 1 and 2 are XmlPullParser.END_DOCUMENT and START_TAG.
                            int state = parser.next();
                            if (state == 1) {
                                break;
                            }
                            if (state == 2) {
                                if (SigL360.d(43).equalsIgnoreCase(parser.getName())) {
                                    if (parser.getAttributeCount() == 0) {
                                        valid = false;
                                        break;
                                    }
                                } else if (parser.getAttributeCount() >= 0) {
                                    break;
                                }
                            }
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    } finally {
                        if (parser != null) {
                            parser.close();
                        }
                    }
                } catch (Throwable t) {
                    break;
                }
            }
            // valid is shared by all items, so one invalid layout anywhere makes the whole check
            // fail.
            if (index == count) {
                allFound = valid;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return allFound ? "" : result;
    }

    /**
     * Only 2 is kept; 0, 3 or any other value becomes 1.
     */
    public final void setTrafficMode(int mode) {
        if (mode == 2) {
            this.trafficMode = 2;
            return;
        }
        this.trafficMode = 1;
    }

    /**
     * Stores the status and flushes it at once; flushPending either sends it or holds it until a
     * strategy exists.
     */
    public final void setPendingStatus(int totalCount, List<String> o) {
        if (isLoggable()) {
            Log.i(SigL360.d(16478), String.format(SigL360.d(65584), totalCount, o));
        }
        pendingStatus = new Pair<>(totalCount, o);
        flushPending();
    }

    /**
     * An activity already held and still alive is kept; a new one is stored only when none is held
     * or the old one was collected.
     */
    public final void setActivity(Activity activity) {
        WeakReference<Activity> ref = this.activityRef;
        if (ref == null || ref.get() == null) {
            this.activityRef = new WeakReference<Activity>(activity);
        }
    }

    /**
     * Stores the context as given; initialize passes the application context. A null context only
     * logs a warning and keeps the old one.
     */
    public final void setContext(Context context) {
        if (context == null) {
            Log.w(SigL360.d(65548), SigL360.d(65585));
            return;
        }
        this.appContext = context;
    }

    /**
     * Works only while logging is on and after initialize; otherwise the callback receives the
     * error message at once. The background task builds a JSON with the device identifier and,
     * unless the app's extra config forbids it, the primary id. The callback runs on that
     * background thread.
     */
    public final void fetchDeviceInfo(final Context context, final DeviceInfoCallback deviceInfoCallback) {
        boolean loggable = isLoggable();
        String tag = SigL360.d(16478);
        String title = SigL360.d(65586);
        if (!loggable) {
            String msg = SigL360.d(65587).concat(title);
            Log.e(tag, msg);
            if (deviceInfoCallback != null) {
                deviceInfoCallback.deviceInfo(msg);
            }
            return;
        }
        Log.e(tag, title);
        if (!started) {
            String msg = SigL360.d(65588);
            Log.e(tag, msg);
            if (deviceInfoCallback != null) {
                deviceInfoCallback.deviceInfo(msg);
            }
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String mediaAuth = SigL360.d(663);
                ConfigResult config = ConfigManager.getInstance(context).getConfig(getInstance().getAppId());
                String configStr = config != null ? config.getExtraConfig() : "";

                boolean allowPrimaryId = true;
                if (!TextUtils.isEmpty(configStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(configStr);
                        // A missing or null key leaves the primary id allowed; any value other
                        // than 1 blanks it.
                        if (!jsonObject.isNull(mediaAuth) && jsonObject.optInt(mediaAuth) != 1) {
                            allowPrimaryId = false;
                        }
                    } catch (Exception ignored) {
                    }
                }

                try {
                    JSONObject info = new JSONObject();
                    ExtensionHandlers handlers = getInstance().getExtensionHandlers();
                    if (handlers != null) {
                        handlers.fillTestDeviceData(info, config);
                    }
                    info.put(SigL360.d(12000), DeviceInfoUtil.getDeviceIdentifier(context));
                    info.put(SigL360.d(65536), allowPrimaryId ? DeviceInfoUtil.getPrimaryId(context) : "");
                    info.put(SigL360.d(65537), SigL360.d(65538));
                    NetworkLogger.logDebugMessage(SigL360.d(65539), info.toString());
                    if (deviceInfoCallback != null) {
                        deviceInfoCallback.deviceInfo(info.toString());
                    }
                } catch (Throwable ignored) {
                }
            }
        }, 2);
    }

    /**
     * Sets the context if none is set, stores the id and config, then matches this device. An
     * empty id always leaves debugging off, even if the match said otherwise.
     */
    public final void setDebugger(Context context, String debuggerId, ATDebuggerConfig debuggerConfig) {
        String tag = SigL360.d(65548);
        if (context == null) {
            if (isLoggable()) {
                Log.e(tag, SigL360.d(65589));
            }
            return;
        }
        if (getInstance().appContext == null) {
            getInstance().setContext(context.getApplicationContext());
        }
        this.debuggerId = debuggerId;
        this.debuggerConfig = debuggerConfig;
        this.debuggerEnabled = isDebuggerDevice(context);

        if (TextUtils.isEmpty(this.debuggerId)) {
            if (isLoggable()) {
                Log.e(tag, SigL360.d(65590));
            }
            this.debuggerEnabled = false;
            return;
        }
        if (this.debuggerEnabled) {
            if (isLoggable()) {
                Log.i(tag, SigL360.d(65591));
            }
            if (this.debuggerConfig != null && isLoggable()) {
                Log.i(tag, SigL360.d(65592));
            }
            return;
        }
        if (isLoggable()) {
            Log.e(tag, SigL360.d(65593));
        }
    }

    /**
     * Synchronised with the started guard, so only the first call has any effect. The context must
     * be non-null, since it is dereferenced before the try. Steps in the try run in order; a throw
     * skips those after it, and initInternal then proceeds only if appId and appKey were already
     * set.
     */
    public final synchronized void initialize(final Context context, String appId, String appKey, ATNetworkConfig networkConfig) {
        if (started) {
            return;
        }
        started = true;
        appContext = context.getApplicationContext();
        if (context instanceof Activity) {
            setActivity((Activity) context);
        }
        this.networkConfig = networkConfig;

        try {
            sdkInitTime = System.currentTimeMillis();
            // Reset so that syncRemoteConfig treats this run as having no renewal until one
            // happens.
            lastTokenTime = 0L;
            BootManager.getInstance(context.getApplicationContext()).prepare();
            setContext(appContext);
            this.appId = appId;
            this.appKey = appKey;
            TrackManager.getInstance().init();
            // Throws when the context's application context is not an Application; the catch keeps
            // this from stopping initialize.
            AppMonitor.getInstance().register((Application) appContext);
        } catch (Throwable ignored) {
        }

        // Queued, not awaited: initInternal below runs straight away on this thread while the
        // preload may still be in progress.
        postTask(new Runnable() {
            @Override
            public void run() {
                loadAppName(context);
                checkLocalFiles();
                LocalDataChecker.getInstance(context).check();
                String[] prefNames = new String[]{
                        SigL360.d(16461),
                        SigL360.d(16748),
                        SigL360.d(16749),
                        SigL360.d(16750),
                        SigL360.d(16751),
                        SigL360.d(16752),
                        SigL360.d(16753),
                        SigL360.d(16754),
                        SigL360.d(16755),
                        SigL360.d(16756),
                        SigL360.d(16757),
                        SigL360.d(16465),
                        SigL360.d(16758),
                        SigL360.d(6234),
                        SigL360.d(16747)
                };
                // Preload the preference files used by the SDK
                for (int i = 0; i < 15; i++) {
                    // The loop bound 15 matches the fifteen names above, so each file is preloaded
                    // once.
                    PreferenceStore.getStore(context, prefNames[i]).preload();
                }
                initFirstLaunchTime();
                loadCachedError();
            }
        });
        // Called while holding this object's lock; the synchronized block in initInternal takes
        // the same lock again, which Java allows.
        initInternal(context);
    }

    public final synchronized void setLocation(Location location) {
        this.location = location;
    }

    public final void setUserDeviceInfo(ATUserDeviceInfo userDeviceInfo) {
        this.userDeviceInfo = userDeviceInfo;
    }

    public final void setRiskListener(IATDeviceRiskListener listener) {
        riskListener = listener;
    }

    /**
     * A listener already present (by equals) is not added twice.
     */
    public final void addListener(RiskStateListener listener) {
        if (listener != null) {
            try {
                synchronized (listeners) {
                    if (!listeners.contains(listener)) {
                        listeners.add(listener);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Sends the device id and the config's risk level, each only when non-empty, to the listener
     * on the calling thread; a null config or null listener sends nothing.
     */
    public final void reportRiskInfo(ConfigResult config) {
        if (config != null) {
            try {
                if (isLoggable()) {
                    Log.e(SigL360.d(16478), SigL360.d(65594) + riskListener);
                }
                if (riskListener != null) {
                    JSONObject jsonObject = new JSONObject();
                    String deviceId = getDeviceId();
                    if (!TextUtils.isEmpty(deviceId)) {
                        jsonObject.put(SigL360.d(65595), deviceId);
                    }
                    String riskLevelInfo = config.getRiskLevelInfo();
                    if (!TextUtils.isEmpty(riskLevelInfo)) {
                        jsonObject.put(SigL360.d(65596), riskLevelInfo);
                    }
                    riskListener.onDeviceRiskInfo(jsonObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * false adds the marker flag and true removes it; null leaves the flags unchanged.
     */
    public final void setWarnFlag(Boolean flag) {
        if (flag != null) {
            synchronized (warnFlags) {
                if (!flag) {
                    warnFlags.put(SigL360.d(44357), Boolean.TRUE);
                } else {
                    warnFlags.remove(SigL360.d(44357));
                }
            }
        }
    }

    /**
     * Runs inline only for a delay of zero or less on the main thread; otherwise it is posted.
     * Example: delay 0 from a background thread is posted, not run.
     */
    public final void postMainDelayed(Runnable runnable, long delay) {
        if (delay <= 0L && Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }
        mainHandler.postDelayed(runnable, delay);
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Ignored for an empty format or a null filter; a second filter for the same format replaces
     * the first.
     */
    public final void putAdFilter(String format, ATAdFilter adFilter) {
        if (!TextUtils.isEmpty(format) && adFilter != null) {
            adFilters.put(format, adFilter);
        }
    }

    /**
     * A null config removes the entry for that class, and the map is created on the first call
     * with a non-empty class name.
     */
    public final synchronized void putCustomAdapterConfig(String adapterClass, ATCustomAdapterConfig atCustomAdapterConfig) {
        if (TextUtils.isEmpty(adapterClass)) {
            return;
        }
        if (customAdapterConfigs == null) {
            customAdapterConfigs = new ConcurrentHashMap<String, ATCustomAdapterConfig>();
        }
        if (atCustomAdapterConfig == null) {
            customAdapterConfigs.remove(adapterClass);
            return;
        }
        customAdapterConfigs.put(adapterClass, atCustomAdapterConfig);
    }

    /**
     * Needs initialize and a placement id with a registered manager. A ready ad is looked up on
     * the calling thread; on a background thread a tracking event 16 is recorded, built from the
     * ready ad's payload with request type 1, or from a new unit with type 3 for header bidding
     * and 2 otherwise.
     */
    public final void loadAd(final String placementId, final String unitId, final String format, final Map<String, Object> params) {
        boolean started = this.started;
        String tag = SigL360.d(65548);
        if (!started) {
            Log.e(tag, SigL360.d(24102));
            return;
        }
        if (TextUtils.isEmpty(placementId)) {
            Log.e(tag, SigL360.d(24103));
            return;
        }

        final PlacementAdManager manager = AdNetworkRegistry.getInstance().getPlacementManager(placementId, format);
        if (manager == null) {
            Log.e(tag, SigL360.d(24104) + placementId + SigL360.d(24105));
            return;
        }

        final boolean isHb = manager.isHeaderBidding();
        AdRequestParams adRequestInfo = new AdRequestParams();
        adRequestInfo.setParams(params);
        adRequestInfo.setAdRequest(manager.getAdRequest());

        final AdInstance cachedAd = manager.getLoadedAd(appContext, false, false, adRequestInfo);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PlacementConfig placementStrategy = AdLoader3.getInstance(appContext).getAd(placementId);
                String requestId = manager.getCurrentRequestId();
                String adSource = SdkUtil.formatUnitId(unitId);
                if (cachedAd != null) {
                    AdRequestPayload adEvent = cachedAd.getPayload().copy();
                    adEvent.setRequestType(1);
                    adEvent.setAdSourceId(adSource);
                    if (SharedPlacementManager.getInstance().isSharedPlacement(placementStrategy)) {
                        AdUnitBuilder.attachRequestInfo(placementId, placementStrategy, adEvent);
                    }
                    AnalyticsTracker.init(appContext);
                    AnalyticsTracker.track(16, adEvent);
                    return;
                }
                // A missing request id becomes an empty string so the unit is still built.
                String orderId = TextUtils.isEmpty(requestId) ? "" : requestId;
                ATAdRequest adRequest = manager.getAdRequest();
                AdRequestPayload adEvent = AdUnitBuilder.createAdUnit(orderId, placementId, placementStrategy, 0, 0, params, null, 0, adRequest);
                adEvent.setRequestType(isHb ? 3 : 2);
                // Without a placement strategy the caller's format is set on the event.
                if (placementStrategy == null) {
                    adEvent.setFormat(format);
                }
                adEvent.setAdSourceId(adSource);
                if (SharedPlacementManager.getInstance().isSharedPlacement(placementStrategy)) {
                    AdUnitBuilder.attachRequestInfo(placementId, placementStrategy, adEvent);
                }
                AnalyticsTracker.init(appContext);
                AnalyticsTracker.track(16, adEvent);
            }
        }, 2);
    }

    /**
     * A null list removes the entry; unlike setCachedListAll, an empty list or empty items are
     * stored as given.
     */
    public final void setCachedList(String format, List<String> o) {
        if (isLoggable()) {
            Log.i(SigL360.d(16478), String.format(SigL360.d(65597), format, o));
        }
        if (TextUtils.isEmpty(format)) {
            return;
        }
        if (o == null) {
            cachedLists.remove(format);
            return;
        }
        cachedLists.put(format, o);
    }

    /**
     * A null map is ignored, so the earlier parameters for that type stay.
     */
    public final void putParams(String type, Map<String, Object> params) {
        if (params != null) {
            cachedParams.put(type, params);
        }
    }

    /**
     * Skipped when extra is null or already holds the marker key. The event payload entry is removed
     * from the caller's map before the rest is serialised. The serialised text is stored in
     * preferences under reason, so a later error with the same reason overwrites it.
     */
    public final void reportError(String reason, Map<String, Object> extra, String... reportArgs) {
        String eventKey = SigL360.d(65598);
        if (extra != null && !extra.containsKey(SigL360.d(24221))) {
            AdRequestPayload tmpAdEvent = null;
            try {
                // A value of another type fails the cast and leaves the event null, so no ad error
                // is reported.
                tmpAdEvent = (AdRequestPayload) extra.get(eventKey);
            } catch (Throwable ignored) {
            }
            extra.remove(eventKey);
            String err = new JSONObject(extra).toString();
            String tip = SigL360.d(65599) + reason + SigL360.d(9903) + err;
            Log.e(SigL360.d(16478), tip);
            PreferenceStore.putString(appContext, SigL360.d(16751), reason, err);
            // An empty reportArgs array reaches reportArgs[0] and throws, which the catch prints.
            if (tmpAdEvent != null && reportArgs != null) {
                try {
                    ReportHelper.reportAdError(tmpAdEvent, reportArgs[0], reportArgs.length > 1 ? reportArgs[1] : null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Keeps the list and rebuilds its JSON mirror; a null or empty list clears the mirror.
     */
    public final void setPluginList(List<String> pluginList) {
        try {
            this.pluginList = pluginList;
            if (pluginList != null && !pluginList.isEmpty()) {
                jsonArray = new JSONArray(pluginList);
                return;
            }
            jsonArray = null;
        } catch (Exception ignored) {
        }
    }

    /**
     * A user id or tag in the map is checked; an invalid one is removed from the caller's map and
     * the field is nulled. storedParams is then replaced by the map, and the fields are added
     * back. A key absent from the map keeps the previous field value, so an id set earlier with
     * setUserId survives.
     */
    public final void setExtraParams(Map<String, Object> atEventExtra) {
        String tagValue = "";
        String userIdKey = SigL360.d(6282);
        if (atEventExtra != null && atEventExtra.containsKey(userIdKey)) {
            Object value = atEventExtra.get(userIdKey);
            String idValue = value != null ? value.toString() : "";
            userId = idValue;
            if (!SdkUtil.isValidUserId(idValue)) {
                userId = null;
                atEventExtra.remove(userIdKey);
            }
        }
        String userTagKey = SigL360.d(6283);
        if (atEventExtra != null && atEventExtra.containsKey(userTagKey)) {
            Object value = atEventExtra.get(userTagKey);
            if (value != null) {
                tagValue = value.toString();
            }
            userTag = tagValue;
            if (!SdkUtil.isValidUserTag(tagValue)) {
                userTag = null;
                atEventExtra.remove(userTagKey);
            }
        }
        storedParams.clear();
        if (atEventExtra != null) {
            MapUtil.putAll(storedParams, atEventExtra);
        }
        if (!TextUtils.isEmpty(userId)) {
            storedParams.put(userIdKey, userId);
        }
        if (!TextUtils.isEmpty(userTag)) {
            storedParams.put(userTagKey, userTag);
        }
    }

    /**
     * true and false pick two fixed values; isSdkModeEnabled tests for the true one.
     */
    public final void setSdkMode(boolean enabled) {
        synchronized (this) {
            sdkMode = enabled ? SigL360.d(21) : SigL360.d(1843);
        }
    }

    /**
     * A null array clears every flag; otherwise each name is added and existing flags stay.
     */
    public final void addFlags(String... flags) {
        synchronized (warnFlags) {
            if (flags != null) {
                for (String flag : flags) {
                    warnFlags.put(flag, Boolean.TRUE);
                }
            } else {
                warnFlags.clear();
            }
        }
    }

    /**
     * Every call first empties the current mapping; null or empty ids then leave no filters. All
     * given ids share the same filter.
     */
    public final void setAdFilters(String[] placementIds, IATAdFilter filter) {
        ConcurrentHashMap<String, IATAdFilter> filterMap = this.adFilterMap;
        if (filterMap != null) {
            filterMap.clear();
        }
        if (placementIds != null && placementIds.length > 0) {
            if (this.adFilterMap == null) {
                this.adFilterMap = new ConcurrentHashMap<String, IATAdFilter>();
            }
            for (String placementId : placementIds) {
                this.adFilterMap.put(placementId, filter);
            }
        }
    }

    public final boolean isInitialized() {
        return initialized;
    }

    /**
     * The list stored by setCachedListAll; initAdapters checks it before prepending its config.
     */
    public final List<String> getCachedListDefault() {
        return cachedLists.get(SigL360.d(65600));
    }

    public final boolean isCompleteInit() {
        return hasCompleteInit;
    }

    public final boolean isDebugInfoEnabled() {
        return debugInfoEnabled;
    }

    /**
     * Prefers the live activity and falls back to the application context, which may be null
     * before initialize.
     */
    public final Context getActivityOrContext() {
        WeakReference<Activity> ref = this.activityRef;
        if (ref != null && ref.get() != null) {
            return this.activityRef.get();
        }
        return appContext;
    }

    public final Activity getActivity() {
        WeakReference<Activity> ref = this.activityRef;
        if (ref != null && ref.get() != null) {
            return this.activityRef.get();
        }
        return null;
    }

    public final String getUserIdTag() {
        return userIdTag;
    }

    /**
     * Null when no config was ever stored, the class name is empty, or the config was removed.
     */
    public final ATCustomAdapterConfig getCustomAdapterConfig(String adapterClass) {
        if (customAdapterConfigs != null && !TextUtils.isEmpty(adapterClass)) {
            return customAdapterConfigs.get(adapterClass);
        }
        return null;
    }

    public final void setCacheLevel(int cacheLevel) {
        this.cacheLevel = cacheLevel;
    }

    /**
     * Does nothing unless logging is on. On a background thread it lists the app's dex classes
     * whose names match the markers, asks each for its ATInitMediation, runs every manifest and
     * resource check, and logs one overall result per network between separators.
     */
    public final void checkIntegration(final Context context) {
        if (!isLoggable()) {
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String divider = SigL360.d(65524);
                String tag = SigL360.d(16478);
                List<String> mediationClasses = new ArrayList<String>();
                DexFile dexFile = null;
                try {
                    String classMarker = SigL360.d(65525);
                    // DexFile reads the app's own code path; any failure ends the check without
                    // logging, and the file is closed either way.
                    dexFile = new DexFile(context.getPackageCodePath());
                    Enumeration<String> entries = dexFile.entries();
                    while (entries.hasMoreElements()) {
                        String className = entries.nextElement();
                        if (className.contains(classMarker) && className.contains(SigL360.d(65526))
                                && !className.contains(SigL360.d(20964))) {
                            mediationClasses.add(className);
                        }
                    }
                    Log.i(tag, divider);
                } catch (Exception e) {
                    return;
                } finally {
                    if (dexFile != null) {
                        try {
                            dexFile.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
                String separator = SigL360.d(38646);
                if (mediationClasses.size() != 0) {
                    Log.i(tag, separator);
                }
                for (String className : mediationClasses) {
                    ATInitMediation mediation;
                    String networkName;
                    String networkVersion;
                    try {
                        Class<?> mediationClass = Class.forName(className);
                        String methodName = SigL360.d(11706);
                        Object result = null;
                        Method method = mediationClass.getDeclaredMethod(methodName);
                        try {
                            // A failed call is logged and leaves result null, so the class is
                            // skipped.
                            result = method.invoke(null);
                        } catch (Throwable e) {
                            Log.e(tag, SigL360.d(65527) + mediationClass.getName() + SigL360.d(65528));
                            Log.i(tag, separator);
                        }
                        if (!(result instanceof ATInitMediation)) {
                            continue;
                        }
                        mediation = (ATInitMediation) result;
                        networkName = mediation.getNetworkName();
                        if (TextUtils.isEmpty(networkName)) {
                            continue;
                        }
                        networkVersion = mediation.getNetworkVersion();
                    } catch (Throwable e) {
                        continue;
                    }
                    String prefix = SigL360.d(65529);
                    try {
                        if (!TextUtils.isEmpty(networkVersion)) {
                            Log.i(tag, prefix + networkName + SigL360.d(65530) + networkVersion + SigL360.d(323));
                        } else {
                            Log.i(tag, prefix.concat(String.valueOf(networkName)));
                        }
                        boolean sdkFound = classExists(mediation.getNetworkSDKClass());
                        boolean pluginsFound = checkPluginClasses(mediation.getPluginClassStatus());
                        boolean activitiesFound = checkActivities(context, mediation.getActivityStatus());
                        boolean servicesFound = checkServices(context, mediation.getServiceStatus());
                        boolean providersFound = checkProviders(context, mediation.getProviderStatus());
                        boolean metaDataFound = checkMetaData(context, mediation.getMetaValutStatus());
                        boolean permissionsFound = checkPermissions(context, mediation.getPermissionStatus());
                        boolean resourcesFound = checkResources(context, mediation.getResourceStatus(), mediation.getDevBundleName());
                        // Stays true when the version cannot be read, so that alone does not fail
                        // the network.
                        boolean bridgeMatched = true;
                        try {
                            bridgeMatched = checkAdapterBridgeVersion(mediation.getAdapterBridgeVersion());
                        } catch (Throwable ignored) {
                        }
                        if (sdkFound && pluginsFound && activitiesFound && servicesFound && providersFound
                                && metaDataFound && permissionsFound && resourcesFound && bridgeMatched) {
                            Log.i(tag, SigL360.d(65534));
                        } else {
                            Log.e(tag, SigL360.d(65535));
                        }
                        Log.i(tag, separator);
                    } catch (Throwable ignored) {
                    }
                }
                Log.i(tag, divider);
            }
        }, 2);
    }

    public final void removeListener(RiskStateListener listener) {
        if (listener != null) {
            try {
                synchronized (listeners) {
                    listeners.remove(listener);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A null strategy still marks the strategy as applied, so a non-null one passed later is not
     * applied here.
     */
    public final void applyStrategyOnce(ConfigResult strategy) {
        if (strategyApplied) {
            return;
        }
        synchronized (strategyLock) {
            if (!strategyApplied) {
                applyStrategy(strategy);
                strategyApplied = true;
            }
        }
    }

    /**
     * Runs inline on the main thread, otherwise posts to the main looper.
     */
    public final void postMain(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
            return;
        }
        mainHandler.post(runnable);
    }

    /**
     * Unlike putAdFilter, a null filter is stored; only an empty format is ignored.
     */
    public final void putExtraAdFilter(String format, ATAdFilter atAdFilter) {
        if (!TextUtils.isEmpty(format)) {
            extraAdFilters.put(format, atAdFilter);
        }
    }

    /**
     * Stores under the key joined with a suffix; a null list removes it, while an empty list is
     * stored.
     */
    public final void setCachedListForKey(String key, List<String> list) {
        if (isLoggable()) {
            Log.i(SigL360.d(16478), String.format(SigL360.d(65601), key, list));
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String suffix = SigL360.d(65602);
        if (list == null) {
            cachedLists.remove(key + suffix);
            return;
        }
        cachedLists.put(key + suffix, list);
    }

    /**
     * Empty and null items are dropped; if none remain the entry is removed. Example: a list of
     * one empty item removes the entry.
     */
    public final void setCachedListAll(List<String> o) {
        if (isLoggable()) {
            Log.i(SigL360.d(16478), String.format(SigL360.d(65603), o));
        }
        List<String> filtered = new ArrayList<String>();
        if (o != null) {
            for (String item : o) {
                if (!TextUtils.isEmpty(item)) {
                    filtered.add(item);
                }
            }
        }
        String key = SigL360.d(65600);
        if (filtered.size() == 0) {
            cachedLists.remove(key);
            return;
        }
        cachedLists.put(key, filtered);
    }

    public final void setDebugSwitch(boolean debugSwitch) {
        this.debugSwitch = debugSwitch;
    }

    public final boolean isConfigured() {
        return hasInitConfigs;
    }

    public final ATUserDeviceInfo getUserDeviceInfo() {
        return userDeviceInfo;
    }

    /**
     * Reuses one object and refreshes its fields on each call; a failure part way leaves the
     * earlier fields updated and the rest as before.
     */
    public final DeviceStatusInfo getRiskInfo() {
        if (riskInfo == null) {
            riskInfo = new DeviceStatusInfo();
        }
        try {
            riskInfo.setNetworkStatus(DeviceInfoUtil.getNetworkStatus(getInstance().appContext));
            riskInfo.setMemoryStatus(DeviceInfoUtil.getMemoryStatus());
            riskInfo.setStorageStatus(DeviceInfoUtil.getStorageStatus());
            riskInfo.setBootTime(DeviceInfoUtil.formatTime(DeviceInfoUtil.getBootTime()));
        } catch (Throwable ignored) {
        }
        return riskInfo;
    }

    /**
     * Resets the value getCreationTime returns to now.
     */
    public final void touchTime() {
        creationTime = System.currentTimeMillis();
    }

    /**
     * Needs the context set by initialize; install time is loaded before domains are set up, and
     * both run once.
     */
    public final void initDataOnce() {
        Context context = this.appContext;
        if (context == null) {
            return;
        }
        if (dataInitialized) {
            return;
        }
        synchronized (dataLock) {
            if (!dataInitialized) {
                loadInstallTime(context);
                initCache(context);
                dataInitialized = true;
            }
        }
    }

    public final String getResourcePackage() {
        return resourcePackage;
    }

    /**
     * Loads the four optional handlers once by reflection under configLock; handlersLoaded is
     * checked again inside the lock so two threads cannot both load.
     */
    public final ExtensionHandlers getExtensionHandlers() {
        if (handlersLoaded) {
            return this.extensionHandlers;
        }
        synchronized (configLock) {
            if (handlersLoaded) {
                return this.extensionHandlers;
            }
            // Optional handler implementations are loaded by reflection
            IOsExHandler externalManager = null;
            IExHandler tracking;
            try {
                // The IExHandler lookup passes an empty class name, for which newInstanceOf
                // returns null.
                tracking = (IExHandler) newInstanceOf(IExHandler.class, "");
            } catch (Throwable t) {
                tracking = null;
            }
            IDlHandler download;
            try {
                download = (IDlHandler) newInstanceOf(IDlHandler.class, SigL360.d(65604));
            } catch (Throwable t) {
                download = null;
            }
            IOdHandler devTools;
            try {
                devTools = (IOdHandler) newInstanceOf(IOdHandler.class, SigL360.d(65605));
            } catch (Throwable t) {
                devTools = null;
            }
            try {
                externalManager = (IOsExHandler) newInstanceOf(IOsExHandler.class, SigL360.d(65606));
            } catch (Throwable ignored) {
            }
            if (tracking != null || download != null || devTools != null || externalManager != null) {
                this.extensionHandlers = new ExtensionHandlers(tracking, download, devTools, externalManager);
            }
            handlersLoaded = true;
            return this.extensionHandlers;
        }
    }

    /**
     * Delegates to syncStorageRemote with no extra work.
     */
    public final void syncStorage(Context context) {
        syncStorageRemote(context);
    }

    /**
     * Stores the filtered list under one suffix and first removes the list stored under the other,
     * so a format has at most one of the two lists stored by this method and setCachedListB. An
     * empty result removes this one too.
     */
    public final void setCachedListA(String format, List<String> o) {
        if (isLoggable()) {
            Log.i(SigL360.d(16478), String.format(SigL360.d(65607), format, o));
        }
        if (TextUtils.isEmpty(format)) {
            return;
        }
        cachedLists.remove(format + SigL360.d(65608));
        List<String> filtered = new ArrayList<String>();
        if (o != null) {
            for (String item : o) {
                if (!TextUtils.isEmpty(item)) {
                    filtered.add(item);
                }
            }
        }
        String suffix = SigL360.d(65609);
        if (filtered.size() == 0) {
            cachedLists.remove(format + suffix);
            return;
        }
        cachedLists.put(format + suffix, filtered);
    }

    /**
     * extraJson is taken even when scores are missing. The scores are applied only when all five
     * keys are present; a value of the wrong type is skipped, yet dataLoaded is still set, ending
     * live reads of the scores.
     */
    public final void restoreState(Map<String, Object> result) {
        if (result != null && !result.isEmpty()) {
            String extraKey = SigL360.d(6307);
            if (result.containsKey(extraKey)) {
                Object extraValue = result.get(extraKey);
                if (extraValue instanceof JSONObject) {
                    extraJson = (JSONObject) extraValue;
                }
            }
            for (String key : SCORE_KEYS) {
                if (!result.containsKey(key)) {
                    return;
                }
            }
            String anrCountKey = SigL360.d(65545);
            if (result.containsKey(anrCountKey)) {
                Object value = result.get(anrCountKey);
                if (value instanceof Integer) {
                    anrCount = (Integer) value;
                }
            }
            String dynamicScoreKey = SigL360.d(65546);
            if (result.containsKey(dynamicScoreKey)) {
                Object value = result.get(dynamicScoreKey);
                if (value instanceof Integer) {
                    dynamicScore = (Integer) value;
                }
            }
            String totalScoreKey = SigL360.d(65547);
            if (result.containsKey(totalScoreKey)) {
                Object value = result.get(totalScoreKey);
                if (value instanceof Integer) {
                    totalScore = (Integer) value;
                }
            }
            String highConsumptionKey = SigL360.d(65544);
            if (result.containsKey(highConsumptionKey)) {
                Object value = result.get(highConsumptionKey);
                if (value instanceof Boolean) {
                    highConsumption = (Boolean) value;
                }
            }
            String anrTimestampsKey = SigL360.d(59194);
            if (result.containsKey(anrTimestampsKey)) {
                Object value = result.get(anrTimestampsKey);
                if (value instanceof String) {
                    anrTimestamps = (String) value;
                }
            }
            dataLoaded = true;
        }
    }

    public final void setSdkEnabledFlag(boolean sdkEnabledFlag) {
        this.sdkEnabledFlag = sdkEnabledFlag;
    }

    /**
     * Locked with the writers so a check never sees a half-done clear.
     */
    public final boolean containsFlag(String flag) {
        boolean contains;
        synchronized (warnFlags) {
            contains = warnFlags.containsKey(flag);
        }
        return contains;
    }

    public final boolean isStarted() {
        return started;
    }

    public final boolean isRiskEnabled() {
        return riskEnabled;
    }

    /**
     * Double-checked lazy creation with the context current at first use.
     */
    public final StatsReporter getNetworkCache() {
        if (networkCache == null) {
            synchronized (INSTANCE_LOCK) {
                if (networkCache == null) {
                    networkCache = new NetworkCacheImpl(appContext);
                }
            }
        }
        return networkCache;
    }

    public final long getSdkInitTime() {
        return sdkInitTime;
    }

    /**
     * Falls back to 7 when no handlers are loaded, the entity is missing, or its value is not a
     * number.
     */
    public final int getTrafficType() {
        try {
            ATOsDmEntity osDmEntity = getExtensionHandlers().getOsDmEntity();
            if (osDmEntity != null) {
                return Integer.parseInt(osDmEntity.getTrafficType());
            }
        } catch (Throwable ignored) {
        }
        return 7;
    }

    public final Map<String, ATAdFilter> getAdFilters() {
        return adFilters;
    }

    public final String getChannel() {
        return channel;
    }

    /**
     * Returns a new map: global parameters first, then the type's parameters over them. For user
     * id and tag the type's value wins when present, else the global one. Example: global {uid: A,
     * k: 1} and type {k: 2} give {k: 2, uid: A}.
     */
    public final Map<String, Object> getParamsByKey(String adType) {
        Map<String, Object> result = new HashMap<String, Object>();
        Map<String, Object> params = cachedParams.get(adType);
        ConcurrentHashMap<String, Object> storedParams = this.storedParams;
        if (storedParams != null) {
            MapUtil.putAll(result, storedParams);
        }
        if (params != null) {
            MapUtil.putAll(result, params);
        }
        String kUserId = SigL360.d(6282);
        result.remove(kUserId);
        String kUserTag = SigL360.d(6283);
        result.remove(kUserTag);
        Object userId;
        Object userTag;
        if (params != null) {
            userId = params.get(kUserId);
            userTag = params.get(kUserTag);
        } else {
            userId = null;
            userTag = null;
        }
        // Placement values take precedence over the global ones
        if (userId == null) {
            userId = this.storedParams.get(kUserId);
        }
        if (userTag == null) {
            userTag = this.storedParams.get(kUserTag);
        }
        if (userId != null) {
            result.put(kUserId, userId);
        }
        if (userTag != null) {
            result.put(kUserTag, userTag);
        }
        return result;
    }

    public final void setDebugLevel(int debugLevel) {
        this.debugLevel = debugLevel;
    }

    /**
     * Reapplies the cached strategy JSON, if any, before reading the strategy, then asks the
     * server for the app's settings again (AdLoader2 hands the answer to ConfigManager). The load's
     * report tag is a plain name of the project's own: the tree names none.
     */
    public final void syncStorageRemote(final Context context) {
        String info = ConfigManager.getInstance(context).getCachedStrategyJson(appId);
        if (!TextUtils.isEmpty(info)) {
            // The cached strategy text is applied again before getConfig reads it, so the read
            // sees the cached settings even before the server answers.
            ConfigManager.getInstance(context).updateStrategy(appId, appKey, info);
        }
        ConfigManager.getInstance(context).getConfig(appId);
        final String targetAppId = appId;
        // The loader's collected answer goes to the settings store: its own finish step delivers
        // only when a second answer follows the first, which a single answer never does.
        new AdLoader2().load(context, new AdConfig2("app_settings", appId, ATSDK.getSDKVersionName(), null,
                getSessionToken(), getChannel(), getUserTag(), null), new LoadListenerBase() {
            @Override
            public void onLoadFinish(int requestCode, Object data) {
                ConfigManager.getInstance(context).deliver(context, data, targetAppId);
            }

            @Override
            public void onLoadError(int requestCode, String message, AdError error) {
            }
        });
    }

    public final void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    /**
     * Mirror of setCachedListA with the two suffixes swapped: it removes the list under the other
     * suffix and stores the filtered list under its own.
     */
    public final void setCachedListB(String format, List<String> o) {
        if (isLoggable()) {
            Log.i(SigL360.d(16478), String.format(SigL360.d(65610), format, o));
        }
        if (TextUtils.isEmpty(format)) {
            return;
        }
        cachedLists.remove(format + SigL360.d(65609));
        List<String> filtered = new ArrayList<String>();
        if (o != null) {
            for (String item : o) {
                if (!TextUtils.isEmpty(item)) {
                    filtered.add(item);
                }
            }
        }
        String suffix = SigL360.d(65608);
        if (filtered.size() == 0) {
            cachedLists.remove(format + suffix);
            return;
        }
        cachedLists.put(format + suffix, filtered);
    }

    public final void setDebugInfoEnabled(boolean debugInfoEnabled) {
        this.debugInfoEnabled = debugInfoEnabled;
    }

    public final void clearAdFilters() {
        adFilters.clear();
    }

    /**
     * The -1 start value and any other negative read come back as 0.
     */
    public final int getAnrScore() {
        int count = this.anrCount;
        if (count >= 0) {
            return count;
        }
        return 0;
    }

    public final int getDynamicScore() {
        int score = this.dynamicScore;
        if (score >= 0) {
            return score;
        }
        return 0;
    }

    public final int getTotalScore() {
        int score = this.totalScore;
        if (score >= 0) {
            return score;
        }
        return 0;
    }

    /**
     * Until restoreState sets dataLoaded, the live value is read; if that fails, the stored field
     * is returned.
     */
    public final boolean isHighConsumption() {
        if (!dataLoaded) {
            try {
                return MediationUtilsManager.getInstance(appContext).isHighConsumption();
            } catch (Throwable ignored) {
            }
        }
        return highConsumption;
    }

    public final String getAnrTimestamps() {
        return anrTimestamps;
    }

    public final int getTrafficMode() {
        return trafficMode;
    }

    /**
     * Ad types 1, 4 and 5 use the configured size in KB times 1,024; every other type gets
     * 26,214,400 bytes (25 × 1,024 × 1,024). Example: 2,048 KB gives 2,097,152 bytes.
     */
    public final long getMaxCacheSize(int adType) {
        if (adType != 1 && adType != 4 && adType != 5) {
            return 26214400L;
        }
        ConfigManager.getInstance(appContext);
        return ConfigManager.getMaxCacheSizeKb() * 1024L;
    }

    /**
     * userId must be non-null: ConcurrentHashMap rejects null values.
     */
    public final void setUserId(String userId) {
        this.userId = userId;
        storedParams.put(SigL360.d(6282), userId);
    }

    /**
     * Every registered listener is told on the calling thread, even when the value did not change.
     */
    public final void setRiskEnabled(boolean riskEnabled) {
        this.riskEnabled = riskEnabled;
        try {
            synchronized (listeners) {
                if (!listeners.isEmpty()) {
                    for (RiskStateListener listener : listeners) {
                        if (listener != null) {
                            listener.onRiskStateChanged(riskEnabled);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final long getStartTime() {
        return startTime;
    }

    public final JSONObject getExtraJson() {
        return extraJson;
    }

    public final void setUserTag(String userTag) {
        this.userTag = userTag;
        storedParams.put(SigL360.d(6283), userTag);
    }

    /**
     * Returns null, not an empty array, when no flag is set; the copy is taken under the lock.
     */
    public final String[] getAdapterKeys() {
        String[] keysArr;
        synchronized (warnFlags) {
            Set<String> keysSet = warnFlags.keySet();
            int size = keysSet.size();
            if (size <= 0) {
                return null;
            }
            keysArr = new String[size];
            keysSet.toArray(keysArr);
        }
        return keysArr;
    }

    public final Context getContext() {
        return appContext;
    }

    /**
     * Empty input gives an empty string; otherwise the cached hash, or a new one that also sends a
     * token report.
     */
    public final String getHashedValue(String appid) {
        if (TextUtils.isEmpty(appid)) {
            return "";
        }
        String hashed = hashCache.get(appid);
        if (!TextUtils.isEmpty(hashed)) {
            return hashed;
        }
        return hashWithTime(appid);
    }

    public final long getInstallTime() {
        return installTime;
    }

    /**
     * Can only turn debugging on, never off, and does nothing without a debuggerId.
     */
    public final void checkDebuggerValue(String id) {
        if (TextUtils.isEmpty(debuggerId)) {
            return;
        }
        if (TextUtils.equals(id, debuggerId)) {
            debuggerEnabled = true;
        }
        if (debuggerEnabled && isLoggable()) {
            Log.i(SigL360.d(65548), SigL360.d(65611));
        }
    }

    public final long getDaysSinceInstall() {
        return daysSinceInstall;
    }

    public final int getCacheLevel() {
        return cacheLevel;
    }

    /**
     * Saved to preferences too, so getCampaignId can restore it after a restart.
     */
    public final void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
        PreferenceStore.putString(appContext, SigL360.d(50976), SigL360.d(50977), campaignId);
    }

    public final List<String> getPluginList() {
        return pluginList;
    }

    public final void setSubCampaignId(String subCampaignId) {
        this.subCampaignId = subCampaignId;
        PreferenceStore.putString(appContext, SigL360.d(50976), SigL360.d(50978), subCampaignId);
    }

    public final JSONArray getPluginJsonArray() {
        return jsonArray;
    }

    /**
     * Written to preferences before the field, under the key getDeviceId reads.
     */
    public final void setDeviceId(String deviceId) {
        PreferenceStore.putString(appContext, SigL360.d(16461), SigL360.d(65612), deviceId);
        this.deviceId = deviceId;
    }

    public final List<String> getCachedList(String key) {
        return cachedLists.get(key);
    }

    public final Map<String, Object> getStoredParamsMap() {
        return storedParams;
    }

    /**
     * Reads storedParams, so it reflects setExtraParams and setUserId; empty when neither set a
     * value.
     */
    public final String getUserId() {
        Object value = storedParams.get(SigL360.d(6282));
        if (value != null) {
            return value.toString();
        }
        return "";
    }

    public final List<String> getCachedListTag(String tag) {
        return cachedLists.get(tag + SigL360.d(65602));
    }

    public final String getUserTag() {
        Object value = storedParams.get(SigL360.d(6283));
        if (value != null) {
            return value.toString();
        }
        return "";
    }

    public final List<String> getCachedListTagB(String tag) {
        return cachedLists.get(tag + SigL360.d(65609));
    }

    public final String getAppId() {
        return appId;
    }

    public final List<String> getCachedListTagC(String tag) {
        return cachedLists.get(tag + SigL360.d(65608));
    }

    /**
     * Null for an empty id, before any filters were set, or for a placement without a filter.
     */
    public final IATAdFilter getAdFilter(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return null;
        }
        ConcurrentHashMap<String, IATAdFilter> filterMap = this.adFilterMap;
        if (filterMap == null) {
            return null;
        }
        return filterMap.get(placementId);
    }

    public final String getAppKey() {
        return appKey;
    }

    /**
     * With no token in memory, getCacheSize renews or loads it first; failures are swallowed, so
     * null can still be returned.
     */
    public final String getSessionToken() {
        try {
            if (TextUtils.isEmpty(sessionToken)) {
                getCacheSize(appContext, appId, 0);
            }
        } catch (Exception ignored) {
        }
        return sessionToken;
    }

    public final void setUserIdTag(String userIdTag) {
        this.userIdTag = userIdTag;
    }

    /**
     * Becomes the second package findMissingResources searches.
     */
    public final void setResourcePackage(String resourcePackage) {
        if (isLoggable()) {
            Log.i(SigL360.d(16478), SigL360.d(65613).concat(String.valueOf(resourcePackage)));
        }
        this.resourcePackage = resourcePackage;
    }

    public final boolean isSdkModeEnabled() {
        return SigL360.d(21).equals(sdkMode);
    }

    public final Location getLocation() {
        return location;
    }

    public final void removeAdFilter(String format) {
        if (!TextUtils.isEmpty(format) && !adFilters.isEmpty()) {
            adFilters.remove(format);
        }
    }

    public final ATAdFilter getExtraAdFilter(String format) {
        if (!TextUtils.isEmpty(format)) {
            return extraAdFilters.get(format);
        }
        return null;
    }

    public final String getSdkMode() {
        return sdkMode;
    }

    /**
     * Identifiers are set up whether or not logging is on; only the log lines depend on
     * isLoggable.
     */
    public final void printSdkInfo() {
        try {
            DeviceInfoUtil.initIdentifiers(appContext);
            DeviceInfoUtil.loadIdentifiers(appContext);
        } catch (Exception ignored) {
        }
        if (isLoggable()) {
            String primaryId = DeviceInfoUtil.getPrimaryId(appContext);
            String versionPrefix = SigL360.d(44498);
            String versionSuffix = SigL360.d(44499);
            String versionLine = versionPrefix + ATSDK.getSDKVersionName() + versionSuffix;
            String tag = SigL360.d(16478);
            Log.i(tag, versionLine);
            Log.i(tag, SigL360.d(65614) + DeviceInfoUtil.getDeviceIdentifier(appContext) + SigL360.d(65615)
                    + primaryId + SigL360.d(65616) + DeviceInfoUtil.getDeviceSummary());
            Log.i(tag, versionPrefix + ATSDK.getSDKVersionName() + versionSuffix);
            if (!TextUtils.isEmpty(primaryId)) {
                Log.i(tag, SigL360.d(65617) + primaryId + SigL360.d(65618));
            }
        }
    }

    public final String getAppName() {
        return appName;
    }

    /**
     * True only when a first launch time is stored and more than 86,400,000 ms have passed; no
     * context or no stored time gives false.
     */
    public final boolean isOverOneDaySinceFirstLaunch() {
        Context context = this.appContext;
        if (context != null) {
            if (firstLaunchTime == -1L) {
                firstLaunchTime = PreferenceStore.getLong(context, SigL360.d(16461), SigL360.d(65561), 0L);
            }
            if (firstLaunchTime != 0L && System.currentTimeMillis() - firstLaunchTime > 86400000L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether a refresh of the local limits is pending; the cap checks (CounterManager, LimitManager,
     * IntervalGuard) skip their local counts while it is. Nothing in the tree marks one pending: false.
     */
    public final boolean needsRefresh() {
        return false;
    }

    /** The app's debug mode, as AppMonitor reads it (isRelease is its negation). */
    public final boolean isDebugMode() {
        return AppMonitor.getInstance().isDebugMode();
    }

    /** Whether the SDK talks to a test server; nothing in the tree selects one: false. */
    public final boolean isTestServer() {
        return false;
    }

    /** Whether the waterfall's price floor filter is off; nothing in the tree turns it off: false. */
    public final boolean isPriceFilterDisabled() {
        return false;
    }

    /**
     * The forced network block (switch 1 with the blocked network firm ids) the waterfall checks;
     * nothing in the tree sets one, so null (no block).
     */
    public final Pair<Integer, List<String>> getNetworkBlockConfig() {
        return null;
    }

    /**
     * The units and networks blocked for a placement. The per-key lists SdkCore stores under its
     * suffixes have no caller in the tree that says which is which, so no placement has a block list.
     */
    public final List<String> getPlacementBlockedUnits(String placementId) {
        return null;
    }

    public final List<String> getPlacementBlockedNetworks(String placementId) {
        return null;
    }

    public final boolean isDebuggerEnabled() {
        return debuggerEnabled;
    }

    /**
     * Both the device match and a config are needed; initAdapters drops the app's configs when
     * this is true.
     */
    public final boolean isDebuggerConfigured() {
        return debuggerEnabled && debuggerConfig != null;
    }

    public final ATDebuggerConfig getDebuggerConfig() {
        return debuggerConfig;
    }

    /**
     * Loads lazily; an empty result is not cached, so each call reads preferences again until a
     * value exists.
     */
    public final String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            Context context = this.appContext;
            String prefName = SigL360.d(16461);
            String key = SigL360.d(65612);
            // Falls back to the legacy preference file and migrates the value
            if (TextUtils.isEmpty(deviceId = PreferenceStore.getString(context, prefName, key, ""))
                    && !TextUtils.isEmpty(deviceId = PreferenceStore.getString(this.appContext, LegacyPrefs.Names.PREF_NAME, key, ""))) {
                PreferenceStore.putString(this.appContext, prefName, key, deviceId);
            }
        }
        return deviceId;
    }

    /**
     * Restored lazily from preferences, and read again on each call while still empty.
     */
    public final String getCampaignId() {
        if (TextUtils.isEmpty(campaignId)) {
            Context context = this.appContext;
            String key = SigL360.d(50977);
            campaignId = PreferenceStore.getString(context, SigL360.d(50976), key, "");
        }
        return campaignId;
    }

    public final String getSubCampaignId() {
        if (TextUtils.isEmpty(subCampaignId)) {
            Context context = this.appContext;
            String key = SigL360.d(50978);
            subCampaignId = PreferenceStore.getString(context, SigL360.d(50976), key, "");
        }
        return subCampaignId;
    }

    public final int getDebugLevel() {
        return debugLevel;
    }

    /**
     * True when the marker file exists or the debug switch is set.
     */
    public final boolean isLoggable() {
        return localFileExists || debugSwitch;
    }

    /**
     * Without a context, appId or strategy, the status is held as a pending event. With a strategy
     * whose report switch is 1, the held event, or a new one from the status, is tracked as type
     * 27. With any other switch nothing is sent and a held event stays.
     */
    public final void flushPending() {
        try {
            if (pendingStatus != null) {
                if (appContext != null && !TextUtils.isEmpty(appId)) {
                    ConfigResult strategy = ConfigManager.getInstance(appContext).getConfig(appId);
                    if (strategy != null) {
                        if (strategy.getStatusReportSwitch() == 1) {
                            Pair<Boolean, AdRequestPayload> result = this.pendingResult;
                            AdRequestPayload adEvent;
                            if (result != null && !result.first.booleanValue()) {
                                adEvent = this.pendingResult.second;
                                this.pendingResult = null;
                            } else {
                                adEvent = new AdRequestPayload();
                                adEvent.setStatusCode(pendingStatus.first.intValue());
                                List<String> statusList = pendingStatus.second;
                                if (statusList != null) {
                                    adEvent.setStatusList(statusList.toString());
                                }
                            }
                            AnalyticsTracker.init(getInstance().appContext);
                            AnalyticsTracker.track(27, adEvent);
                        }
                        return;
                    }
                    AdRequestPayload adEvent = new AdRequestPayload();
                    adEvent.setStatusCode(pendingStatus.first.intValue());
                    List<String> statusList = pendingStatus.second;
                    if (statusList != null) {
                        adEvent.setStatusList(statusList.toString());
                    }
                    this.pendingResult = new Pair<Boolean, AdRequestPayload>(Boolean.FALSE, adEvent);
                    return;
                }
                AdRequestPayload adEvent = new AdRequestPayload();
                adEvent.setStatusCode(pendingStatus.first.intValue());
                List<String> statusList = pendingStatus.second;
                if (statusList != null) {
                    adEvent.setStatusList(statusList.toString());
                }
                this.pendingResult = new Pair<Boolean, AdRequestPayload>(Boolean.FALSE, adEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Pair<Integer, List<String>> getPendingStatus() {
        return pendingStatus;
    }
}
