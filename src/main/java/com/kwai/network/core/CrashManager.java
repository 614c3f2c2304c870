/*
 * Starts a crash monitor once on a background executor and routes caught errors into it, buffering
 * any that arrive before the monitor starts. init reads a crash switch from the config service,
 * builds the monitor settings with buildReportConfig and starts the monitor. It then sets ready
 * and replays the buffer under the class lock that recordError also takes, so an error is either
 * queued before the replay or sent directly after it. dispatchCrash passes monitor results on to
 * registered listeners, and extras add fields to every report.
 */
package com.kwai.network.core;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.StringDecoder;
import com.kuaishou.commercial.utility.ioc.ServiceManager;
import com.kwai.network.library.crash.model.CrashRation;
import com.kwai.network.library.crash.model.message.ExceptionMessage;
import com.kwai.network.sdk.core.IKwaiAdSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class CrashManager {
    /**
     * Key/JSON pairs added to every report's params. The list is copy-on-write, so the params
     * provider can iterate it while other threads add entries.
     */
    public static final List<ExtraEntry> extras = new CopyOnWriteArrayList<ExtraEntry>();
    /**
     * Each listener is called by dispatchCrash with the exception type and the report path.
     */
    public static final List<CrashListener> listeners = new CopyOnWriteArrayList<CrashListener>();
    /**
     * Set only after the monitor has started and the buffer has been drained. init's guard reads
     * it without taking the lock.
     */
    public static final AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * Set by the first init call that has a context and never reset. Later calls return at once,
     * even while the first start is still running or after it found crash reporting disabled.
     */
    public static boolean initStarted;

    // Errors recorded before the crash monitor has started
    public static List<Throwable> pendingErrors;

    /**
     * A static synchronized method locks CrashManager.class, the same monitor used by recordError
     * and by the drain below. A null context returns without setting initStarted, so a later call
     * that has a context can still start the monitor.
     */
    public static synchronized void init(final Context context) {
        if (context == null || ready.get() || initStarted) return;
        initStarted = true;
        IoUtils.runOnExecutor(new Runnable() {
            @Override
            public void run() {
                CacheConfigService service = ServiceManager.get(CacheConfigService.class);
                // With no config service, enabled is null and the monitor still starts; only an
                // explicit false stops it.
                Boolean enabled = service != null ? service.getBoolean(ServiceScene.CRASH_SCENE, true) : null;
                String str = StringDecoder.decode(30822) + enabled;
                Logger4.logInfo(StringDecoder.decode(30823), str);
                // After this return ready stays false, so recordError keeps adding errors to
                // pendingErrors.
                if (enabled != null && !enabled) {
                    return;
                }
                Logger4.logInfo(StringDecoder.decode(30824), StringDecoder.decode(659));
                CrashMonitor.start(buildReportConfig());
                // Setting ready and draining in one locked block means recordError either queued
                // its error before this point, and it is replayed here in arrival order, or it
                // sees ready and reports the error directly.
                synchronized (CrashManager.class) {
                    ready.set(true);
                    if (pendingErrors != null) {
                        for (Throwable throwable : pendingErrors) {
                            CrashMonitor.handleException(throwable);
                        }
                        pendingErrors.clear();
                        pendingErrors = null;
                    }
                }
            }
        });
    }

    /**
     * Every error is logged first. Before the monitor is ready the error is queued. Afterwards it
     * goes to the monitor outside the lock, so handling it does not block other callers.
     */
    public static void recordError(Throwable throwable) {
        Logger4.logError(throwable);
        synchronized (CrashManager.class) {
            if (!ready.get()) {
                if (pendingErrors == null) {
                    pendingErrors = new CopyOnWriteArrayList<Throwable>();
                }
                pendingErrors.add(throwable);
                return;
            }
        }

        CrashMonitor.handleException(throwable);
    }

    /**
     * Returns a config built from a default builder when there is no context or no SDK service.
     * Otherwise it fills in app identity, a report directory, per-report params and a sample rate
     * chosen from cached ratios.
     */
    public static CrashConfig buildReportConfig() {
        String defaultRatioPrefix = StringDecoder.decode(30825);
        String appIdRatioPrefix = StringDecoder.decode(30826);
        String configRatioPrefix = StringDecoder.decode(30827);
        Context context = ServiceManager.getContext();
        if (context == null) return new CrashConfig(new CrashConfig.Builder());
        // The report directory sits under the app-specific external files directory on Android 10
        // and up. Below that it uses the app data directory, falling back to paths built from the
        // package name.
        File appCacheDir;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appCacheDir = new File(context.getExternalFilesDir(null).getAbsolutePath());
        } else {
            appCacheDir = context.getDataDir();
            if (appCacheDir == null) {
                appCacheDir = new File(Environment.getDataDirectory().getPath() + StringDecoder.decode(11497) + context.getPackageName());
                if (!appCacheDir.exists()) {
                    appCacheDir = new File(StringDecoder.decode(30828) + context.getPackageName());
                }
            }
        }
        File crashDir = new File(appCacheDir, StringDecoder.decode(30829));
        if (!crashDir.exists()) {
            // mkdir creates only this last level, so the base directory must already exist.
            crashDir.mkdir();
        }
        String path = crashDir.getAbsolutePath();
        IKwaiAdSDK kwaiAdSDK = ServiceManager.get(IKwaiAdSDK.class);
        if (kwaiAdSDK == null || context == null) return new CrashConfig(new CrashConfig.Builder());
        String appId = IoUtils.sdkConfig.appId;
        // A null or empty configured app id becomes the empty string before it is stored as
        // configAppId.
        if (TextUtils.isEmpty(appId)) {
            appId = "";
        }
        CrashConfig.Builder builder = new CrashConfig.Builder();
        builder.context = context;
        // Only Java crash capture is on; native and ANR capture are off.
        builder.nativeEnabled = false;
        builder.anrEnabled = false;
        builder.javaEnabled = true;
        builder.sdkVersion = kwaiAdSDK.getSDKVersion();
        builder.sdkVersionCode = kwaiAdSDK.getSDKVersionCode();
        builder.type = 0;
        builder.sdkType = StringDecoder.decode(30830);
        builder.packageName = context.getPackageName();
        builder.appId = kwaiAdSDK.getAppId();
        builder.appName = kwaiAdSDK.getAppName();
        builder.appSignature = IoUtils.getAppSignature(context);
        String deviceId = DeviceInfo2.getDeviceId();
        builder.deviceId = !TextUtils.isEmpty(deviceId) ? deviceId : "";
        builder.configAppId = appId;
        builder.channel = StringDecoder.decode(10296);
        builder.reportDir = path;

        // Called once per reported throwable. Each report gets a new random UUID and fixed app and
        // SDK fields, then every extra entry whose key and JSON are both non-null.
        builder.paramsProvider = new ParamsProvider() {
            @Override
            public Params getParams(Throwable throwable) {
                JsonParams jsonParams = new JsonParams();

                jsonParams.putValue(PatternConstants.label, UUID.randomUUID().toString());
                jsonParams.putString(StringDecoder.decode(30836), kwaiAdSDK.getAppId());
                jsonParams.putString(StringDecoder.decode(30837), kwaiAdSDK.getAppName());
                jsonParams.putString(StringDecoder.decode(30838), context.getPackageName());
                jsonParams.putString(StringDecoder.decode(30839), IoUtils.getAppSignature(context));
                jsonParams.putString(StringDecoder.decode(30840), StringDecoder.decode(30841));
                jsonParams.putString(StringDecoder.decode(30842), StringDecoder.decode(2779));
                jsonParams.putValue(StringDecoder.decode(30843), 10221);
                jsonParams.putValue(StringDecoder.decode(30844), 0);
                for (ExtraEntry entry : extras) {
                    if (!(entry.getKey() == null || entry.getJson() == null)) {
                        jsonParams.putValue(entry.getKey(), entry.getJson());
                    }
                }
                return jsonParams;
            }
        };
        builder.listener = new CrashReportListener(0);
        // The exclude list is empty, so excludes is a zero-length array.
        List<String> excludeList = new ArrayList<>();
        String[] excludes = new String[excludeList.size()];
        excludeList.toArray(excludes);
        builder.excludes = excludes;
        String[] packages = new String[1];
        try {
            // Keeps the part of PatternConstants' class name before the last occurrence of the
            // decoded separator. If the separator is absent, substring(0, -1) throws, the error is
            // logged and packages[0] stays null.
            packages[0] = PatternConstants.class.getName().substring(0, PatternConstants.class.getName().lastIndexOf(StringDecoder.decode(475)));
        } catch (Throwable t) {
            Logger4.logError(t);
        }
        builder.packages = packages;

        String sdkAppId = kwaiAdSDK.getAppId();
        // True only when a host config service exists, its config value is non-empty and
        // IoUtils.isVersionEqual accepts that value. It gates tempRatio below.
        boolean configValid = false;
        if (ServiceManager.get(HostConfigService.class) != null) {
            String config = ServiceManager.get(HostConfigService.class).getConfigValue();
            if (!TextUtils.isEmpty(config)) {
                configValid = IoUtils.isVersionEqual(config);
            }
        }
        boolean debug = IoUtils.isDebug();
        String tag = StringDecoder.decode(30831);
        String msg;
        // The default of 1.0 is kept in debug mode, when no ratio matches, and when an exception
        // is thrown before any assignment.
        Double sampleRate = 1.0d;
        // Set once a rate source was found, so the fallback message is not logged
        boolean rateChosen = false;
        try {
            if (debug) {
                Logger4.logInfo(tag, StringDecoder.decode(30832));
                rateChosen = true;
            } else {
                if (ServiceManager.get(CacheConfigService.class) != null) {
                    CrashRation ration = ServiceManager.get(CacheConfigService.class).getObject(RationTypes.DEFAULT_KEY, CrashRation.class, new CrashRation());
                    if (ration != null) {
                        if (ration.ratios != null) {
                            Double tempRatio = ration.ratios.get(StringDecoder.decode(30833));
                            Double allRatio = ration.ratios.get(StringDecoder.decode(13932));
                            Double pkgRatio = ration.ratios.get(sdkAppId);
                            // The order is tempRatio (only when configValid), then pkgRatio, keyed
                            // by the SDK's app id, then allRatio. For example, pkgRatio 0.5 and
                            // allRatio 0.1 with configValid false give 0.5; without pkgRatio they
                            // give 0.1.
                            if (tempRatio != null && configValid) {
                                msg = configRatioPrefix + tempRatio;
                                Logger4.logInfo(tag, msg);
                                sampleRate = tempRatio;
                                rateChosen = true;
                            } else if (pkgRatio != null) {
                                msg = appIdRatioPrefix + pkgRatio;
                                Logger4.logInfo(tag, msg);
                                sampleRate = pkgRatio;
                                rateChosen = true;
                            } else if (allRatio != null) {
                                msg = defaultRatioPrefix + allRatio;
                                Logger4.logInfo(tag, msg);
                                sampleRate = allRatio;
                                rateChosen = true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger4.logWarnWithStack(tag, StringDecoder.decode(30834), e);
        }
        // This is also reached after an exception, since rateChosen is set only after a rate has
        // been picked.
        if (!rateChosen) {
            Logger4.logInfo(tag, StringDecoder.decode(30835));
        }

        builder.sampleRate = sampleRate;

        return new CrashConfig(builder);
    }

    /**
     * Types 1, 3 and 4 are logged, but every type is passed to each listener with the report path.
     * exceptionMessage must therefore be non-null whenever a listener is registered.
     */
    public static void dispatchCrash(int exceptionType, ExceptionMessage exceptionMessage) {
        if (exceptionType == 1
                || exceptionType == 3
                || exceptionType == 4) {
            String str = StringDecoder.decode(30845) + exceptionType;
            Logger4.logInfo(StringDecoder.decode(30824), str);
        }

        for (CrashListener listener : listeners) {
            listener.onException(exceptionType, exceptionMessage.path);
        }
    }
}
