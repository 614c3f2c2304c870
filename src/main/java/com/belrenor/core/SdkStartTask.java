/*
 * Performs the SDK start-up sequence: a one-time status report, setup of events and device state,
 * and installation of the crash handler. It then refreshes the session token, starts an initial ad
 * load, cleans the cache, starts event tracking, loads config, sets up the debugger, logs versions
 * and registers a receiver. All steps run in a fixed order inside one catch-all, so an exception
 * in any step silently skips every step after it.
 */
package com.belrenor.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.belrenor.cache.AdLoader2;
import com.belrenor.cache.EventTracker;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.device2.CrashReporter;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.device2.WebViewHelper;
import com.belrenor.broadcast.EventManager;
import com.belrenor.events.ReportData;
import com.belrenor.params.AdParams2;
import com.belrenor.sdk.core.bridge.entity.AppInfoEntity;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.manager.DeferredTask;
import com.belrenor.manager.ResultCallback;
import com.belrenor.manager.SdkManager;

public final class SdkStartTask implements Runnable {

    public final SdkCore sdk;

    public SdkStartTask(SdkCore manager) {
        this.sdk = manager;
    }

    /**
     * Logs version, mediation version and device ids only when logging is enabled. The mediation
     * line appears only if the mediation version, or the user-agent fallback when there is no app
     * info, is non-empty.
     */
    public final void logVersionInfo() {
        if (sdk.isLogEnabled()) {
            String aid = DeviceUtils2.getAid(sdk.appContext);
            String versionPrefix = StringDecoder.decode(44498);
            String versionLine = versionPrefix + WebViewHelper.getUserAgentOrDefault();
            String versionSuffix = StringDecoder.decode(44499);
            String tag = StringDecoder.decode(44500);
            Log.i(tag, versionLine + versionSuffix);
            AppInfoEntity appInfo = DeviceUtils2.appInfo;
            if (!TextUtils.isEmpty(appInfo != null ? appInfo.getMediationVersion() : WebViewHelper.getUserAgentOrDefault())) {
                String mediationPrefix = StringDecoder.decode(97345);
                AppInfoEntity currentAppInfo = DeviceUtils2.appInfo;
                Log.i(tag, mediationPrefix + (currentAppInfo != null ? currentAppInfo.getMediationVersion() : WebViewHelper.getUserAgentOrDefault()));
            }
            Log.i(tag, StringDecoder.decode(65614) + DeviceUtils2.getGaid(sdk.appContext) + StringDecoder.decode(65615) + aid + StringDecoder.decode(97346));
            Log.i(tag, versionPrefix + WebViewHelper.getUserAgentOrDefault() + versionSuffix);
        }
    }

    @Override
    public final void run() {
        try {
            // compareAndSet sends the status-21 report only on the first run for this SdkCore,
            // even under repeated or concurrent runs.
            if (sdk.startGuard.compareAndSet(false, true)) {
                ReportData report = new ReportData();
                AdLoader2.getInstance(SdkCore.getInstance().appContext).submitStatus(21, report);
            }

            EventManager.getInstance().initialize(sdk.appContext);
            SdkCore.computeDayOffset(sdk, sdk.appContext);
            SdkCore.initDeviceState(sdk);

            // Lazily create the crash reporter and install it unless the config turns it off,
            // keeping any previously installed handler
            Context context = sdk.appContext;
            if (CrashReporter.instance == null) {
                synchronized (CrashReporter.class) {
                    if (CrashReporter.instance == null) {
                        CrashReporter.instance = new CrashReporter(context);
                    }
                }
            }
            CrashReporter crashReporter = CrashReporter.instance;
            AdConfig2 config = ConfigManager.getInstance().getConfig();
            // A missing config leaves crash reporting on; only a flag of exactly 0 turns it off.
            if (config == null || config.crashReportFlag != 0) {
                try {
                    crashReporter.sendStoredReports();
                    // Skipped when the current handler is already a CrashReporter, so a repeated
                    // run never saves the reporter as its own defaultHandler.
                    if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashReporter)) {
                        crashReporter.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                    }
                    Thread.setDefaultUncaughtExceptionHandler(crashReporter);
                } catch (Exception ignored) {
                }
            }

            sdk.refreshSessionToken(sdk.appContext, sdk.appId);

            SdkManager adKernel = SdkManager.getInstance();
            TaskExecutor.getInstance();
            // With an available executor, the initial ad load runs as a DeferredTask on the
            // executor; otherwise loadAd runs directly on this thread with no callback.
            if (TaskExecutor.isAvailable()) {
                TaskExecutor.getInstance().execute(new DeferredTask(adKernel, null));
            } else {
                adKernel.loadAd((ResultCallback) null);
            }

            AdParams2 cacheMgr = sdk.getHandlers();
            // getHandlers may return null, in which case expired-info cleanup is skipped.
            if (cacheMgr != null) {
                cacheMgr.cleanExpiredInfo();
            }
            EventTracker.getInstance().start();
            ConfigManager.getInstance().ensureLoaded();
            sdk.initDebugger(sdk.appContext, sdk.debuggerConfig);

            logVersionInfo();
            SdkCore.registerActionReceiver(sdk);
        } catch (Throwable ignored) {
        }
    }
}
