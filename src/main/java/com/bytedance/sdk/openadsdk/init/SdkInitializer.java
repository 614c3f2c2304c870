/*
 * Drives SDK start-up. initWithCallback validates the context and InitConfig, queues the caller's
 * PAGInitCallback and hands over to initSdk, which runs the synchronous core setup, announces
 * success and posts the long tail of setup to a background thread through startAsyncInit.
 * Callbacks wait in the static initCallbacks list. notifyInitSuccess and notifyInitFailed set
 * InitState's status (1 or 2) and drain that list, so each registration is answered once. Status 3
 * is set while validation runs. Durations are measured from initStartTime and sent by
 * reportInitStats after initSdk finishes.
 */
package com.bytedance.sdk.openadsdk.init;

import android.app.Application;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import com.StringDecoder;
import com.bykv.vk.openvk.component.video.api.AppContextHolder;
import com.bykv.vk.openvk.component.video.api.settings.VideoSettings;
import com.bykv.vk.openvk.nb.nb.media.PlayerConfig;
import com.bytedance.adsdk.ugeno.utils.PackageNameHolder;
import com.bytedance.sdk.component.NativeWebViewCoreHelper;
import com.bytedance.sdk.component.adexpress.dynamic.config.AdExpressConfigHolder;
import com.bytedance.sdk.component.adexpress.dynamic.render.RenderTimeout;
import com.bytedance.sdk.component.thread.task.ExecutorProvider;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.component.utils.AppInfoUtils;
import com.bytedance.sdk.component.utils.ComponentUtils;
import com.bytedance.sdk.component.utils.FeatureSwitch;
import com.bytedance.sdk.component.utils.HandlerThreadUtils;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.component.utils.PackageUtils;
import com.bytedance.sdk.component.utils.ProcessUtils;
import com.bytedance.sdk.component.utils.ReportBridge;
import com.bytedance.sdk.component.utils.ViewPoolUtils;
import com.bytedance.sdk.component.webview.BH5WebView;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.ApmHelper;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.InitConfig;
import com.bytedance.sdk.openadsdk.api.bidding.PAGBiddingRequest;
import com.bytedance.sdk.openadsdk.api.factory.IADTypeLoaderFactory;
import com.bytedance.sdk.openadsdk.api.factory.ISDKTypeFactory;
import com.bytedance.sdk.openadsdk.api.factory.SDKTypeConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGBidCallback;
import com.bytedance.sdk.openadsdk.api.init.PAGBidError;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.bidding.BiddingHelper;
import com.bytedance.sdk.openadsdk.bidding.request.EventReporter;
import com.bytedance.sdk.openadsdk.common.CommonChecker;
import com.bytedance.sdk.openadsdk.common.PreloadHelper;
import com.bytedance.sdk.openadsdk.component.preload.PreloadUtils;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AdSessionInfo;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.ErrorCallback;
import com.bytedance.sdk.openadsdk.core.ErrorCodes;
import com.bytedance.sdk.openadsdk.core.GlobalRegistry;
import com.bytedance.sdk.openadsdk.core.InitState;
import com.bytedance.sdk.openadsdk.core.SdkConfigHolder;
import com.bytedance.sdk.openadsdk.core.SdkSettings;
import com.bytedance.sdk.openadsdk.core.SdkConfiguration;
import com.bytedance.sdk.openadsdk.core.SdkPropertyStore;
import com.bytedance.sdk.openadsdk.core.browser.BrowserHelper;
import com.bytedance.sdk.openadsdk.core.cache.ResourceCache;
import com.bytedance.sdk.openadsdk.core.session.SessionRegistry;
import com.bytedance.sdk.openadsdk.core.settings.ActionState;
import com.bytedance.sdk.openadsdk.core.settings.LogUtil2;
import com.bytedance.sdk.openadsdk.core.settings.SettingsManager;
import com.bytedance.sdk.openadsdk.core.register.SdkStatusManager;
import com.bytedance.sdk.openadsdk.core.template.UgenoRegistrar;
import com.bytedance.sdk.openadsdk.core.web.intercept.ResourceInterceptor;
import com.bytedance.sdk.openadsdk.core.webview.WebViewHelper;
import com.bytedance.sdk.openadsdk.emh.adid.AdIdTracker;
import com.bytedance.sdk.openadsdk.express.AdExpressImageFactory;
import com.bytedance.sdk.openadsdk.media.ImageManager;
import com.bytedance.sdk.openadsdk.loader.AdTypeLoaderFactory;
import com.bytedance.sdk.openadsdk.monitor.MonitorManager;
import com.bytedance.sdk.openadsdk.monitor.MonitorRecordSource;
import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;
import com.bytedance.sdk.openadsdk.preload.PreloadManager2;
import com.bytedance.sdk.openadsdk.report2.ApiTask;
import com.bytedance.sdk.openadsdk.report2.ReportManager;
import com.bytedance.sdk.openadsdk.report2.SampleConfig;
import com.bytedance.sdk.openadsdk.report2.StartupHelper;
import com.bytedance.sdk.openadsdk.gl.report.ApiResponse;
import com.bytedance.sdk.openadsdk.gl.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.stats.StatsInitializer;
import com.bytedance.sdk.openadsdk.stats.registry.StatKeyRegistry;
import com.bytedance.sdk.openadsdk.viewability.tracker.TrackerScheduler;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.BaseModel;
import com.bytedance.sdk.openadsdk.utils.DebugHelper;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.utils.DisplayUtils;
import com.bytedance.sdk.openadsdk.utils.IdGenerator;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import com.bytedance.sdk.openadsdk.utils.TimeUtils;
import com.bytedance.sdk.openadsdk.utils.WebViewUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

import protect.runtime.InstanceFactory;

public class SdkInitializer {

    /**
     * Holds the elapsed-realtime stamp taken at the start of initWithCallback. initSdk subtracts
     * it to get callback and total durations in milliseconds.
     */
    private static long initStartTime = 0;

    /**
     * Every access synchronizes on the list itself. The notify methods remove each non-null entry
     * before invoking it, so a registered callback fires once.
     */
    public static final List<PAGSdk.PAGInitCallback> initCallbacks = new ArrayList<>();

    /**
     * Stores a freshly generated id under a decoded key. It is called from initBasics, so each
     * async init run writes a new id.
     */
    private static void registerSettings() {
        SdkPropertyStore.getInstance().setProperty(StringDecoder.decode(660), IdGenerator.generateId());
    }

    /**
     * This is the synchronous part of initSdk, and it does nothing unless LogUtil2.isLogEnabled()
     * is true. Otherwise it flags initStarted, installs the image factory, copies the config into
     * AdConfigManager and SdkConfigHolder, and then configures AppContextHolder.
     */
    private static void initCoreComponents(Context context, InitConfig config) {
        if (!LogUtil2.isLogEnabled()) {
            return;
        }

        PreloadManager2.initThreadPool();

        InitState.initStarted.set(true);

        // A failing image-factory setup is only logged, so the steps after it still run.
        try {
            AdExpressConfigHolder.getInstance().setImageFactory(new AdExpressImageFactory());
        } catch (Exception e) {
            LogUtils2.error(StringDecoder.decode(656), e.getMessage());
        }

        // initData tolerates a null config but applyConfig dereferences it, so callers must pass a
        // non-null config. initWithCallback ensures this before reaching initSdk.
        initData(config);
        applyConfig(context, config);

        AppContextHolder.setAppContext(context, null);
        AppContextHolder.cacheMode = 2;
        AppContextHolder.timeoutMs = ImageManager.getInstance().getRequestClient().getTimeout();
    }

    /**
     * ShortcutManager exists only from API 26 (O). On older devices the check is skipped and
     * AdConfigManager keeps whatever flag it already had. A null context or any Throwable also
     * leaves the flag untouched.
     */
    private static void updatePinShortcutSupport() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Context context = AppContext.getContext();
                if (context != null) {
                    ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                    if (shortcutManager != null) {
                        AdConfigManager.getInstance().setPinShortcutSupported(shortcutManager.isRequestPinShortcutSupported());
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Posts the bulk of setup as one named runnable, so it runs after initSdk has already reported
     * success, and exceptions here cannot change that outcome. Within the runnable, settings are
     * loaded into SettingsManager before PlayerConfig parses them, and device info is collected
     * before initBasics.
     */
    private static void startAsyncInit(final Context context, final InitConfig config) {
        ThreadUtils.post(new NamedRunnable(StringDecoder.decode(661)) {
            @Override
            public void run() {
                InitState.setInitData(config.getData());
                SettingsHelper.getOrCreateClient(context, config.getAppId());
                SettingsHelper.startReportingOnce();
                MonitorManager.getStore();
                MonitorManager.flush();
                new BaseModel();
                // The render timeout is ten times the base timeout, so a base of 300 gives 3000.
                RenderTimeout.setTimeout(TimeUtils.getBaseTimeout() * 10);

                EventReporter.init(context);
                GlobalRegistry.getInstance().init();
                SessionRegistry.init();
                UgenoRegistrar.loadNativeLibrary();

                SettingsManager.cachedSettings = SettingsManager.loadSettings(context);
                SettingsManager.cachedConfig = SettingsManager.loadConfig(context);

                TrackerScheduler.ensureThread();
                PlayerConfig.parseSettings(AppContext.getSettings().getSettingsJson());
                PlayerConfig.listener = CacheDirFactory.getICacheDir(0);
                SettingsManager settings = AppContext.getSettings();
                // Double-checked load. The unlocked test skips locking once settings are loaded,
                // and the second test inside the lock stops two threads that both saw them
                // unloaded from loading twice.
                if (!settings.isLoaded()) {
                    synchronized (settings) {
                        if (!settings.isLoaded()) {
                            settings.load();
                            settings.refresh();
                        }
                    }
                }
                // Configuration is marked done only after the settings load above.
                InitState.markConfigured();

                DeviceUtils.initDeviceInfo();
                initBasics(context);
                DeviceUtils.initScreen(context);
                DeviceUtils.initNetwork(context);
                DeviceUtils.initMemory(context);

                StartupHelper.initAsync();
                ActionState.init();
                ReportManager.reportCacheSize();

                AdUtils.initFromContext(context);
                BiddingHelper.init();
                // start() only refreshes pinned-shortcut support, which reads the context that
                // initWithCallback stored in AppContext.
                start();
                SessionRegistry.start();
                ResourceCache.getInstance().init();
                ExecutorProvider.setExecutor(InitState.prepareExecutor());

                // Preloading starts only when PreloadUtils enables it.
                if (PreloadUtils.isPreloadEnabled()) {
                    PreloadHelper.getInstance().startPreload();
                }

                // Each flag is on only when its integer setting equals 1, and a missing key
                // defaults to 0 (off). Every call queries SettingsHelper afresh rather than
                // caching the value.
                FeatureSwitch.setProvider(new FeatureSwitch.Provider() {
                    @Override
                    public boolean isSecondaryEnabled() {
                        return SettingsHelper.getInt(StringDecoder.decode(640), 0) == 1;
                    }

                    @Override
                    public ExecutorService getExecutor() {
                        return ThreadUtils.getCachedExecutor();
                    }

                    @Override
                    public boolean isPrimaryEnabled() {
                        return SettingsHelper.getInt(StringDecoder.decode(641), 0) == 1;
                    }
                });

                AdUtils.init();

                // Routes reports from other components through ReportManager. The ApiTask builds
                // the report only when executed, putting the payload content into the ad-slot
                // field.
                ReportBridge.setReporter(new ReportBridge.Reporter() {
                    @Override
                    public void report(final String sdkType, boolean flag, final ReportBridge.Payload tracker) {
                        ReportManager.sendReport(sdkType, flag, new ApiTask() {
                            @Override
                            public ApiResponse execute() throws Exception {
                                return ReportBuilder.newInstance()
                                        .setSdkType(sdkType)
                                        .setAdSlotId(tracker.getContent());
                            }
                        });
                    }
                });

                ViewPoolUtils.setPoolConfig(SettingsHelper.getString(StringDecoder.decode(642), null));
                PlayerConfig.parseConfig(SettingsHelper.getString(StringDecoder.decode(643), null));

                SampleConfig.init();
            }
        });
    }

    /**
     * Registers six keys under one shared category, all with 0, and then two aliases under one
     * alias key. It runs inside the background task posted by initWebViewProvider, after a call to
     * AppContext.getSettings() whose result is unused.
     */
    public static void registerStatKeys() {
        AppContext.getSettings();
        String firstKey = StringDecoder.decode(662);
        String category = StringDecoder.decode(663);
        StatKeyRegistry.register(firstKey, category, 0);
        StatKeyRegistry.register(StringDecoder.decode(664), category, 0);
        StatKeyRegistry.register(StringDecoder.decode(665), category, 0);
        StatKeyRegistry.register(StringDecoder.decode(666), category, 0);
        StatKeyRegistry.register(StringDecoder.decode(667), category, 0);
        StatKeyRegistry.register(StringDecoder.decode(668), category, 0);
        String aliasValue = StringDecoder.decode(669);
        String aliasKey = StringDecoder.decode(670);
        StatKeyRegistry.registerAlias(aliasKey, aliasValue);
        StatKeyRegistry.registerAlias(aliasKey, StringDecoder.decode(671));
    }

    public static void start() {
        updatePinShortcutSupport();
    }

    /**
     * Pushes the configured package name into both PackageUtils and PackageNameHolder. An empty or
     * null name sets both to null, so no earlier value survives. Debug setup runs only when
     * readDebugLog is true, and a Throwable there is swallowed so it cannot abort init.
     */
    private static void initPackageInfo(Context context, InitConfig config) {
        if (!TextUtils.isEmpty(config.getPackageName())) {
            PackageUtils.setPackageName(config.getPackageName());
            PackageNameHolder.setPackageName(config.getPackageName());
        } else {
            PackageUtils.setPackageName((String) null);
            PackageNameHolder.setPackageName(null);
        }

        StatsInitializer.init(context);

        // 读取调试模式设置
        try {
            boolean isDebug = readDebugLog(config);
            if (isDebug) {
                SdkConfigHolder.getInstance().enableDebugLog();
                DebugHelper.init();
            }
        } catch (Throwable ignored) {
        }

        // 初始化核心组件
        AppContext.setContext(context);
        // Runs after AppContext has received the application context passed in.
        WebViewHelper.init();
        UgenoRegistrar.registerComponents(context);
    }

    /**
     * A null config is ignored. Empty data keeps the previous AdConfigManager data. For any
     * non-null config the debug flag is overwritten, with false for every type other than
     * PAGConfig.
     */
    private static void initData(InitConfig config) {
        if (config == null)
            return;
        if (!TextUtils.isEmpty(config.getData())) {
            AdConfigManager.getInstance().setData(config.getData());
        }
        AdConfigManager.getInstance().setDebug(readDebugLog(config));
    }

    /**
     * Installs the thread provider and the WebView provider, and posts a background task for the
     * advertising id, APM and stat-key registration. Any Throwable during this setup is only
     * logged, and providers installed before it stay in place.
     */
    public static final void initWebViewProvider() {
        try {
            NativeWebViewCoreHelper.setThreadProvider(new NativeWebViewCoreHelper.ThreadProvider() {
                @Override
                public HandlerThread createHandlerThread(String tag, int level) {
                    return HandlerThreadUtils.newHandlerThread(tag, level);
                }

                @Override
                public ExecutorService getExecutor() {
                    return ThreadUtils.getScheduledExecutor();
                }
            });
            ThreadUtils.post(new NamedRunnable(StringDecoder.decode(672)) {
                @Override
                public void run() {
                    AdIdTracker.getInstance().requestAdvertisingId(false);
                    ApmHelper.initAPM();
                    SdkInitializer.registerStatKeys();
                }
            });
            InitState.setStartTime(System.currentTimeMillis());
            InitState.prepareExecutor();
            NativeWebView.setWebViewProvider(new NativeWebView.WebViewProvider() {
                @Override
                public WebView create(Context context, AttributeSet attrs, int defStyleAttr, NativeWebView.WebViewScene scene) {

                    // Scenes with pooling enabled get their WebView from ViewPoolUtils, and every
                    // other scene gets a new BH5WebView.
                    if (ViewPoolUtils.isPoolEnabled(scene)) {
                        return ViewPoolUtils.obtainWebView(context, attrs, defStyleAttr, scene);
                    }

                    // Any context except a MutableContextWrapper is replaced by its application
                    // context. A MutableContextWrapper is kept, since its base context can later
                    // be changed with setBaseContext.
                    if (!(context instanceof MutableContextWrapper)) {
                        context = context.getApplicationContext();
                    }
                    try {
                        // A defStyleAttr of 0 selects the two-argument constructor. The catch
                        // repeats the same construction once, so a second failure propagates to
                        // the caller of create.
                        if (defStyleAttr == 0) {
                            return new BH5WebView(context, attrs);
                        } else {
                            return new BH5WebView(context, attrs, defStyleAttr);
                        }
                    } catch (Exception e) {
                        if (defStyleAttr == 0) {
                            return new BH5WebView(context, attrs);
                        } else {
                            return new BH5WebView(context, attrs, defStyleAttr);
                        }
                    }
                }
            });
        } catch (Throwable e) {
            Log.i(StringDecoder.decode(656), e.getMessage());
        }
    }

    /**
     * 上报初始化错误日志
     */
    public static void reportInitFailure(int errorCode, String message) {
        notifyInitFailed(errorCode, message);
    }

    /**
     * Called from startAsyncInit on the background thread. The session id from AdSessionInfo is
     * stored in SessionRegistry and reported with the flag true.
     */
    public static void initBasics(Context context) {
        BrowserHelper.resolveCustomTabsPackage(context);

        WebViewUtils.init();

        DisplayUtils.init(context);

        registerSettings();

        AppContext.initAppContext();

        String sessionId = AdSessionInfo.getSessionId();
        SessionRegistry.setSessionId(sessionId);
        EventReporter.reportEventWithFlag(sessionId, true);

        WebViewHelper.prepare();

        ResourceInterceptor.getInstance().init();

    }

    /**
     * If init already succeeded, pending callbacks are told success and nothing is re-run or
     * reported. Otherwise success is announced right after the synchronous core step, before any
     * async work runs, and any Throwable from these steps becomes failure code 4000.
     */
    private static void initSdk(final Context context, final InitConfig config) {
        long callbackTime;
        try {
            if (PAGSdk.isInitSuccess()) {
                notifyInitSuccess();
                return;
            }

            initCoreComponents(context, config);
            callbackTime = SystemClock.elapsedRealtime() - initStartTime;
            notifyInitSuccess();

            startAsyncInit(context, config);
        } catch (Throwable e) {
            e.getMessage();
            LogUtils2.error(StringDecoder.decode(656), e.getMessage());
            callbackTime = SystemClock.elapsedRealtime() - initStartTime;
            notifyInitFailed(4000, e.getMessage());
        }

        // Both durations count from initStartTime. With a start at 1000 ms, an outcome at 1040 ms
        // and this line at 1045 ms, callbackTime is 40 and totalTime is 45.
        long totalTime = SystemClock.elapsedRealtime() - initStartTime;
        reportInitStats(context, PAGSdk.isInitSuccess(), config, totalTime, callbackTime);
    }

    /**
     * The order of checks decides which failure the callbacks see: blocked, already initialized,
     * null config, invalid PA, null context, APM setup, then entry verification.
     */
    public static void initWithCallback(Context context, InitConfig config, PAGSdk.PAGInitCallback callback) {
        Context appContext = context;
        initStartTime = SystemClock.elapsedRealtime();
        InitState.startTime = initStartTime;
        AppContext.setContext(context);
        // A callback already in the list is not added again and processing continues. A newly
        // added callback is only queued when status is already 3, because the init in progress
        // will answer it.
        if (callback != null) {
            synchronized (initCallbacks) {
                if (!initCallbacks.contains(callback)) {
                    initCallbacks.add(callback);
                    if (InitState.getStatus() == 3) {
                        return;
                    }
                }
            }
        }
        // Registration happens first, so the callback just added receives this -1 failure.
        if (CommonChecker.isBlocked()) {
            notifyInitFailed(-1, StringDecoder.decode(673));
            return;
        }
        // A call after success still notifies the pending callbacks and copies the new config's
        // data and debug flag.
        if (PAGSdk.isInitSuccess()) {
            notifyInitSuccess();
            initData(config);
            return;
        }

        if (config == null) {
            notifyInitFailed(4000, StringDecoder.decode(674));
            return;
        }

        // Status 3 is set before the remaining checks, and every failure path below moves it to 2
        // through notifyInitFailed or handleInitFallback.
        InitState.setStatus(3);

        // 验证 PA 配置
        if (SdkStatusManager.getInstance().isStateOne()) {
            int pa = config.getPA();
            // This check applies only when SdkStatusManager reports isStateOne. Only -1, 0 and 1
            // pass, so 2 or -2 fail with 10004.
            if (pa < -1 || pa > 1) {
                notifyInitFailed(10004, ErrorCodes.getMessage(10004));
                return;
            }
        }

        // 验证 context 不为空
        if (appContext == null) {
            notifyInitFailed(4000, StringDecoder.decode(675));
            return;
        }

        // 使用 ApplicationContext
        if (!(appContext instanceof Application)) {
            // getApplicationContext may return null, and in that case the given context is kept.
            Context applicationContext = appContext.getApplicationContext();
            if (applicationContext != null) {
                appContext = applicationContext;
            }
        }

        // 初始化包信息
        initPackageInfo(appContext, config);

        // 初始化 APM
        try {
            ApmHelper.initApm(appContext, config.getAppId());
            // From here on, errors reported through AdConfigManager's listener fail the pending
            // callbacks.
            AdConfigManager.setListener(new ErrorCallback() {
                @Override
                public void onError(int errorCode, String message) {
                    reportInitFailure(errorCode, message);
                }
            });
        } catch (Throwable e) {
            notifyInitFailed(4000, StringDecoder.decode(678));
            return;
        }

        Context finalAppContext = appContext;
        try {
            // An entry state of 0, or any Throwable from either check, ends init through
            // handleInitFallback.
            PackageUtils.verifyEntry(AppContext.getContext(), StringDecoder.decode(676));
            if (PackageUtils.getEntryState(finalAppContext, StringDecoder.decode(677)) == 0) {
                handleInitFallback(config, callback);
                return;
            }
        } catch (Throwable tt) {
            handleInitFallback(config, callback);
            return;
        }

        // 检查 SDK 是否已经初始化成功
        if (!PAGSdk.isInitSuccess()) {
            // 设置自定义 AD 类型工厂
            final AdTypeLoaderFactory adTypeLoaderFactory = new AdTypeLoaderFactory();
            // Every sdkType gets the same AdTypeLoaderFactory instance, and the argument is not
            // used.
            SDKTypeConfig.setSdkTypeFactory(new ISDKTypeFactory() {
                @Override
                public IADTypeLoaderFactory createADTypeLoaderFactory(String sdkType) {
                    return adTypeLoaderFactory;
                }
            });

            // 启动 SDK 初始化
            initSdk(finalAppContext, config);
            return;
        }

        // SDK 已经初始化成功，通知回调
        if (callback != null) {
            // Reached only when init became successful after the earlier check in this method.
            // Pending callbacks are notified only if this call brought one.
            notifyInitSuccess();
        }
    }

    /**
     * Fills the stats JSON inside an ApiTask that ReportManager runs later. Values such as
     * isAdEnabled, screen size and APM state are therefore read when the task executes. If a put
     * throws, the error is logged, setFlag(false) is skipped and the partly filled JSON is still
     * sent.
     */
    private static void reportInitStats(Context context, boolean success, InitConfig config, long totalTime, long asyncTime) {
        final Context finalContext = context;
        final boolean finalSuccess = success;
        final InitConfig finalConfig = config;
        final long finalTotal = totalTime;
        final long finalAsync = asyncTime;
        ApiTask task = new ApiTask() {
            @Override
            public ApiResponse execute() throws Exception {
                JSONObject obj = new JSONObject();
                try {
                    boolean isAdEnable = AdConfigManager.getInstance().isAdEnabled();
                    obj.put(StringDecoder.decode(644), finalTotal);
                    obj.put(StringDecoder.decode(645), finalAsync);
                    obj.put(StringDecoder.decode(646), true);
                    // Stored as true when running outside the main process.
                    obj.put(StringDecoder.decode(647), !ProcessUtils.isMainProcess(finalContext));
                    obj.put(StringDecoder.decode(648), isDebugLog(finalConfig));
                    obj.put(StringDecoder.decode(649), finalConfig.isUseTextureView());
                    obj.put(StringDecoder.decode(650), isAdEnable);
                    obj.put(StringDecoder.decode(651), AdUtils.getDeviceWidth(finalContext));
                    obj.put(StringDecoder.decode(652), AdUtils.getDeviceHeight(finalContext));
                    obj.put(StringDecoder.decode(653), ApmHelper.isIsInit());
                    obj.put(StringDecoder.decode(654), finalSuccess);
                    obj.put(StringDecoder.decode(655), VideoSettings.getPlayerVersion());
                    AdConfigManager.getInstance().setFlag(false);
                } catch (Exception e) {
                    LogUtils2.errorWithCause(StringDecoder.decode(656), StringDecoder.decode(657), e);
                }
                return ReportBuilder.newInstance()
                        .setSdkType(StringDecoder.decode(658))
                        .setAdSlotId(obj.toString());
            }
        };

        ReportManager.sendReport(StringDecoder.decode(658), false, task);
    }

    /**
     * Sets status 2, and fails pending callbacks with 4000 only when the caller passed a callback.
     * The message differs for PAGConfig and other config types. With a null callback, other queued
     * callbacks are not notified here.
     */
    private static void handleInitFallback(InitConfig config, PAGSdk.PAGInitCallback callback) {
        InitState.setStatus(2);
        if (callback != null) {
            if (config instanceof PAGConfig) {
                notifyInitFailed(4000, StringDecoder.decode(679));
                return;
            }
            notifyInitFailed(4000, StringDecoder.decode(680));
        }
    }


    /**
     * A null callback makes the call a no-op. Failures are checked in order: blocked (10009), no
     * context (10010), then no SdkConfiguration (10010 with another message). Otherwise the
     * request is delegated to the SdkConfigHolder instance, which also answers the callback.
     */
    public static void requestBiddingToken(PAGBiddingRequest bidRequest, PAGBidCallback callback) {
        if (callback == null) {
            return;
        }
        if (CommonChecker.isBlocked()) {
            callback.onBiddingTokenFailed(new PAGBidError(10009, ErrorCodes.getMessage(10009)));
            return;
        }
        Context context = AppContext.getContext();
        if (context == null) {
            callback.onBiddingTokenFailed(new PAGBidError(10010, StringDecoder.decode(681)));
            return;
        }
        SdkConfiguration sdkConfig = SdkConfigHolder.getInstance();
        if (sdkConfig != null) {
            sdkConfig.requestToken(bidRequest, callback);
            return;
        }
        callback.onBiddingTokenFailed(new PAGBidError(10010, StringDecoder.decode(682)));
    }

    public static boolean isDebugLog(InitConfig config) {
        return readDebugLog(config);
    }

    /**
     * in debug, return true.
     */
    private static boolean readDebugLog(InitConfig config) {
        // Only a PAGConfig carries a debug flag; any other config reads as false.
        return config instanceof PAGConfig && ((PAGConfig) config).getDebugLog();
    }


    /**
     * Sets status 2 before draining, then removes and fails each non-null callback, leaving null
     * entries in the list. A Throwable from any callback is caught by the outer handler and
     * logged, and the callbacks after it are not called. The monitor record is added immediately,
     * while the lock is still held.
     */
    private static void notifyInitFailed(final int errorCode, final String errorMessage) {
        InitState.setStatus(2);
        try {
            synchronized (initCallbacks) {
                for (Iterator<PAGSdk.PAGInitCallback> iterator = initCallbacks.iterator(); iterator.hasNext(); ) {
                    PAGSdk.PAGInitCallback callback = iterator.next();
                    if (callback != null) {
                        iterator.remove();
                        callback.fail(errorCode, errorMessage);
                    }
                }
                MonitorManager.addRecordNow(new MonitorRecordSource() {
                    @Override
                    public MonitorRecord createRecord() {
                        return InstanceFactory.create(StringDecoder.decode(659));
                    }
                });

            }


        } catch (Throwable e) {
            LogUtils2.logError(e.getMessage());
        }
    }

    /**
     * Mirrors notifyInitFailed with status 1 and success(), except that the monitor record is
     * added outside the lock through addRecord instead of addRecordNow.
     */
    private static void notifyInitSuccess() {
        InitState.setStatus(1);
        try {
            synchronized (initCallbacks) {
                for (Iterator<PAGSdk.PAGInitCallback> iterator = initCallbacks.iterator(); iterator.hasNext(); ) {
                    PAGSdk.PAGInitCallback callback = iterator.next();
                    if (callback != null) {
                        iterator.remove();
                        callback.success();
                    }
                }
            }

            MonitorManager.addRecord(new MonitorRecordSource() {
                @Override
                public MonitorRecord createRecord() {
                    return InstanceFactory.create(StringDecoder.decode(659));
                }
            });

        } catch (Throwable e) {
            LogUtils2.logError(e.getMessage());
        }
    }


    /**
     * Marks the SDK initialized and copies app id, PA, app name, title-bar theme and ADX id into
     * SdkConfigHolder through chained setters, and the app id into SdkSettings as well. The debug
     * log level is set to 1 or 0 only for a PAGConfig, and other config types leave it unchanged.
     */
    private static void applyConfig(Context context, InitConfig config) {
        InitState.sdkInitialized = true;

        SdkConfigHolder.getInstance()
                .setAppId(config.getAppId())
                .setPa(config.getPA())
                .setAppName(AppInfoUtils.getAppName(context))
                .setTitleBarTheme(config.getTitleBarTheme())
                .setAdxId(config.getAdxId());
        SdkSettings.getInstance().setAppId(config.getAppId());

        AdConfigManager.init();

        if (config instanceof PAGConfig) {
            SdkConfigHolder.getInstance().setDebugLogLevel(((PAGConfig) config).getDebugLog() ? 1 : 0);
        }

        ComponentUtils.init();
    }
}
