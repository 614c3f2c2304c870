/*
 * Singleton that starts the SDK and holds its shared runtime state. init() records the application
 * context, and the Activity when one is given. It registers a lifecycle tracker, prunes two cache
 * directories and queues the cache, settings, config and log load tasks on TaskExecutor. loadAd()
 * queues callbacks behind isLoading under callbackLock so concurrent callers share one load.
 * notifyCallbacks() drains that queue, and a success latches isClosed so later loadAd calls
 * complete at once. onVisibilityChanged() records when the host was hidden, reports a pending
 * click task on return and forwards an event code to every listener. isAdEnabled() combines config
 * values with a remote result that arrives later.
 */
package com.belrenor.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adview.VisibilityListener;
import com.belrenor.bidtoken.BidTokenJsonTask;
import com.belrenor.cache6.CacheLoadTask;
import com.belrenor.cache6.ConfigCache;
import com.belrenor.cache6.SettingsCache;
import com.belrenor.cache6.SettingsLoadTask;
import com.belrenor.click.ClickCallbackAdapter;
import com.belrenor.click.UrlRedirectTask;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.core.DeviceState;
import com.belrenor.core.SdkCore;
import com.belrenor.datastore.EventTracker;
import com.belrenor.datastore.FileCacheLoadTask;
import com.belrenor.datastore.FileCacheManager;
import com.belrenor.datastore.TelemetryReportTask;
import com.belrenor.cache.LogCache;
import com.belrenor.cache.EventLogger;
import com.belrenor.express.ConsentUtils;
import com.belrenor.lifecycle.ActivityLifecycleTracker;
import com.belrenor.loader.AdHandlerCache;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.network.RequestManager;
import com.belrenor.tracking3.OmSdkManager;
import com.belrenor.events.ReportRecord;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.cache7.CacheManager;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.device2.FileUtils2;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.device2.WebViewHelper;

import com.belrenor.sdk.api.ISDMAdManager;
import com.belrenor.sdk.api.business.express.IExpressAdManager;
import com.belrenor.sdk.api.business.omsdk.IOmsdkHandler;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

// Singleton that initialises the SDK and tracks the current activity and app visibility.
public final class SdkManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile SdkManager instance;

    public final String tag = StringDecoder.decode(1210);

    // Application context; set in init().
    public Context appContext;

    // Weak ref to current Activity to avoid leaks.
    public WeakReference currentActivityRef;
    /**
     * Guards currentActivityRef so getActivity and setActivity see a consistent reference across
     * threads.
     */
    public final Object  activityLock = new Object();

    // Thread-safe listeners notified on visibility changes.
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    // Pending task, reported when the host returns to the foreground (nullable).
    public ClickCallbackAdapter pendingReport;

    public UrlRedirectTask pendingSettings;

    // Whether the host app is currently visible (started).
    public volatile boolean isVisible;

    // Set once a visibility change has been reported.
    public volatile boolean wasHidden;

    // Timestamp when host was last hidden (ms).
    public long lastHiddenTime;

    public boolean reservedFlag = false;
    public boolean extraFlag = false;
    // Cleared when a click registers its redirect task (ClickTask); nothing reads it.
    public boolean unusedFlagL = false;

    /**
     * Guards pendingCallbacks together with the isLoading transitions. Checking the flag and
     * appending must happen under one lock, or a callback could be added after notifyCallbacks has
     * drained the list.
     */
    public final Object callbackLock = new Object();
    public final AtomicBoolean isLoading = new AtomicBoolean(false);

    // Callbacks waiting for loading to finish.
    public ArrayList pendingCallbacks;

    // Once true, loadAd() runs the callback right away.
    public boolean isClosed = false;

    // Whether IExpressAdManager + IOmsdkHandler have been resolved.
    public volatile boolean adManagersInited = false;

    // Result of the config check; null until computed.
    public volatile Boolean localSwitch;

    // Result of the asynchronous check; null until known.
    public volatile Boolean remoteSwitch;

    public SdkManager() {
        // getInstance calls this only while instance is null. The WebView user agent is looked up
        // only when SDK logging is enabled.
        if (SdkCore.getInstance().isLogEnabled()) {
            StringBuilder sb = new StringBuilder(StringDecoder.decode(44498));
            sb.append(WebViewHelper.getUserAgentOrDefault());
            sb.append(StringDecoder.decode(44499));
            Log.i(StringDecoder.decode(44500), sb.toString());
        }
    }

    // Reads a JSON array from the map; falls back to a fixed default list when missing, invalid or empty.
    public static JSONArray getJsonArray(Map map) {
        String fallback = StringDecoder.decode(44501);
        // When the key is absent, the fallback string goes through the same parse. A fallback that
        // does not parse to a non-empty array still ends with the five built-in entries.
        String value = (String) ResourceUtils.getOrDefault(map, StringDecoder.decode(31964), fallback);
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONArray array = new JSONArray(value);
                // An empty array falls through to the defaults. For example, the value "[]" has
                // length 0 and yields the built-in list, just as a parse exception would.
                if (array.length() > 0) {
                    return array;
                }
            } catch (Throwable t) { /* fall back to defaults */ }
        }
        JSONArray defaults = new JSONArray();
        defaults.put(StringDecoder.decode(21));
        defaults.put(StringDecoder.decode(1843));
        defaults.put(StringDecoder.decode(5286));
        defaults.put(StringDecoder.decode(704));
        defaults.put(StringDecoder.decode(5287));
        return defaults;
    }

    public static SdkManager getInstance() {
        // The unsynchronized read is the fast path. The second null check inside the lock stops
        // two racing threads from both constructing an instance.
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager();
                }
            }
        }
        return instance;
    }

    public final Activity getActivity() {
        Reference ref;
        synchronized (activityLock) {
            ref = currentActivityRef;
            // Returns null both when no Activity was ever recorded and when the weakly held
            // Activity has been garbage-collected.
            if (ref == null) return null;
            return (Activity) ref.get();
        }
    }

    public final void setActivity(Activity activity) {
        synchronized (activityLock) {
            // Replaces any earlier reference. Passing null stores a reference whose get() returns
            // null, so getActivity then returns null.
            currentActivityRef = new WeakReference(activity);
        }
    }

    /**
     * Synchronized on this, so two init calls cannot interleave. Every call registers one more
     * ActivityLifecycleTracker.
     */
    public final synchronized void init(Context context, boolean visible) {
        if (context instanceof Activity) {
            setActivity((Activity) context);
        }
        appContext = context.getApplicationContext();
        isVisible = visible;
        wasHidden = false;

        // The cast relies on the application context being the Application object, as it is for a
        // normal Android app context.
        Application app = (Application) appContext;
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        // ── FileCacheManager singleton init ───────────────────────────────────
        {
            FileCacheManager fcm = FileCacheManager.getInstance();
            CacheManager cm = CacheManager.getInstance();
            // The size limit is applied before the ready check, so the load task scheduled below
            // works with it.
            fcm.maxSize = cm.maxSizeFor(4);

            // Schedule the file cache task unless the cache is already ready.
            FileCacheManager fcm2 = FileCacheManager.getInstance();
            if (!fcm2.ready) {
                TaskExecutor.getInstance().schedule(new FileCacheLoadTask(fcm2), 0L, 13);
            }
        }

        // ── Housekeeping for CacheManager ─────────────────────────────────────
        {
            CacheManager cm = CacheManager.getInstance();

            // Delete files older than 24 h from the cache sub-directory.
            try {
                File dir = new File(cm.cacheDir, StringDecoder.decode(44502));
                if (dir.exists()) {
                    File[] metaFiles = dir.listFiles();
                    if (metaFiles != null && metaFiles.length > 0) {
                        for (File f : metaFiles) {
                            try {
                                // 86400000 ms is 24 × 60 × 60 × 1000. A file last modified 25 h
                                // ago is deleted and one from 23 h ago is kept. Subdirectories are
                                // skipped by the isFile test, and one failing file does not stop
                                // the loop.
                                if (f.isFile() && System.currentTimeMillis() - f.lastModified() > 86400000L) {
                                    f.delete();
                                }
                            } catch (Throwable t2) { /* per-file guard */ }
                        }
                    }
                }
            } catch (Throwable t) { /* outer guard */ }

            // When the directory exceeds 1.5x its size limit, delete entries older than 48 h.
            try {
                long maxBytes = cm.maxSizeFor(1);
                String poolDir = cm.getDirPath(1);
                long totalSize = 0L;
                if (!TextUtils.isEmpty(poolDir)) {
                    File pf = new File(poolDir);
                    if (pf.exists()) {
                        try {
                            if (pf.isDirectory()) {
                                totalSize = FileUtils2.getDirectorySize(pf);
                            } else {
                                totalSize = FileUtils2.getFileAvailableBytes(pf);
                            }
                        } catch (Throwable t2) { /* size probe guard */ }
                    }
                }
                // Pruning needs a positive size above 1.5 times the limit. For example, a 100 MB
                // limit prunes only beyond 150 MB. A size of 0, from an empty path, a missing
                // directory or a failed probe, skips pruning entirely.
                if (totalSize > 0 && totalSize > maxBytes * 1.5) {
                    File[] poolFiles = new File(poolDir).listFiles();
                    ArrayList files = new ArrayList();
                    if (poolFiles != null) {
                        Collections.addAll(files, poolFiles);
                    }
                    // 172800000 ms is twice the 24 h value above. Only entries older than that are
                    // deleted, and the size is not checked again, so the directory can remain
                    // above the threshold.
                    long cutoff2 = System.currentTimeMillis() - 172800000L; // 48 h
                    if (files.size() > 0) {
                        for (int i = 0; i < files.size(); ++i) {
                            File f = (File) files.get(i);
                            if (f.lastModified() < cutoff2) {
                                try {
                                    f.delete();
                                } catch (Throwable t3) { /* per-file guard */ }
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        // ── EventTracker singleton ────────────────────────────────────────────
        EventTracker.getInstance();

        // ── SettingsCache: set cache file + submit load task ──────────────────
        {
            SettingsCache sc6 = SettingsCache.getInstance();
            // This uses SdkCore's application context, not the appContext just stored on this
            // class.
            Context ctx6 = SdkCore.getInstance().appContext;
            try {
                // If the path cannot be built, the exception is swallowed and cacheDir keeps its
                // previous value, but the load task is still submitted.
                sc6.cacheDir = new File(SdkCore.getInstance().appContext.getFilesDir().getAbsoluteFile().getAbsolutePath() + StringDecoder.decode(44503));
            } catch (Throwable t) { /* cacheDir probe guard */ }
            TaskExecutor.getInstance().submit(new SettingsLoadTask(sc6, ctx6));
        }

        // ── ConfigCache: set cache file + submit load task ────────────────────
        {
            ConfigCache cc = ConfigCache.getInstance();
            Context ctx7 = SdkCore.getInstance().appContext;
            try {
                cc.cacheDir = new File(SdkCore.getInstance().appContext.getFilesDir().getAbsoluteFile().getAbsolutePath() + StringDecoder.decode(44504));
            } catch (Throwable t) { /* cacheDir probe guard */ }
            TaskExecutor.getInstance().submit(new CacheLoadTask(cc, ctx7));
        }

        // ── LogCache: submit the task that opens the report log ─────────────────────────────
        {
            LogCache tr = LogCache.getInstance();
            TaskExecutor.getInstance().submit(new TelemetryReportTask(tr));
        }
    }

    public final void loadAd(ResultCallback callback) {
        // ── Branch 1: already closed — run the callback directly ───────────────
        if (isClosed) {
            // After a successful notifyCallbacks has set isClosed, the callback is built right
            // away on the caller's thread and nothing is queued or loaded.
            if (callback != null) {
                ((BidTokenJsonTask) callback).build();
            }
            return;
        }

        // ── Branch 2: load already in-flight — append callback to the queue ───
        synchronized (callbackLock) {
            // A caller arriving while a load is in flight only queues its callback and returns. It
            // is completed when notifyCallbacks drains the queue.
            if (isLoading.get()) {
                if (callback != null) {
                    pendingCallbacks.add(callback);
                }
                return;
            }

            // ── Branch 3: first-visit — allocate callback queue + set load flag ─
            if (pendingCallbacks == null) {
                // The list is created once and reused, because notifyCallbacks clears it rather
                // than discarding it.
                pendingCallbacks = new ArrayList();
            }
            isLoading.set(true);
        }

        // This append takes the lock a second time. A concurrent caller that sees isLoading
        // already true may queue its callback ahead of this one.
        if (callback != null) {
            synchronized (callbackLock) {
                pendingCallbacks.add(callback);
            }
        }

        // ── IExpressAdManager + IOmsdkHandler resolve (once per session) ───────
        if (!adManagersInited) {
            boolean expressInited = false;
            try {
                IExpressAdManager iface = (IExpressAdManager) ResourceUtils.newInstance(
                        IExpressAdManager.class,
                        StringDecoder.decode(44505));
                // A null result or an exception leaves that handler unassigned. The outcome only
                // shows up in the log line below.
                if (iface != null) {
                    ConsentUtils.sdk = iface;
                    expressInited = true;
                }
            } catch (Throwable t) { /* no-op */ }
            boolean omsdkInited = false;
            try {
                IOmsdkHandler iface2 = (IOmsdkHandler) ResourceUtils.newInstance(
                        IOmsdkHandler.class,
                        StringDecoder.decode(44506));
                if (iface2 != null) {
                    OmSdkManager.getInstance().sdk = iface2;
                    omsdkInited = true;
                }
            } catch (Throwable t) { /* no-op */ }

            if (SdkCore.getInstance().isLogEnabled()) {
                StringBuilder sb = new StringBuilder(StringDecoder.decode(44507));
                sb.append(expressInited);
                sb.append(StringDecoder.decode(44508));
                sb.append(omsdkInited);
                Log.i(StringDecoder.decode(44500), sb.toString());
            }
            adManagersInited = true;
        }

        // ── Stored-flag check: a stored FALSE completes the callbacks at once ──
        {
            boolean flagCleared = false;
            if (appContext != null) {
                try {
                    Boolean result = AdHandlerCache.getInstance()
                            .obtainHandler(appContext, StringDecoder.decode(16943))
                            .read(Boolean.TRUE, StringDecoder.decode(44509));
                    // flagCleared is true only when the read yields a non-null FALSE. TRUE, null
                    // or an exception all take the load path below.
                    flagCleared = result != null && !result;
                } catch (Throwable t) { /* pre-check guard (flagCleared stays false) */ }
            }

            if (flagCleared) {
                // Completes every queued callback as a success and latches isClosed. The write,
                // preload and request steps below are skipped.
                notifyCallbacks(true);
            } else {
                // Store FALSE for the flag.
                {
                    String persistKey = StringDecoder.decode(16943);
                    String tag = StringDecoder.decode(44509);
                    if (appContext != null) {
                        try {
                            // FALSE is written before the load starts. Once this value can be read
                            // back, a later loadAd that reaches the check above completes its
                            // callbacks at once.
                            AdHandlerCache.getInstance().obtainHandler(appContext, persistKey).write(Boolean.FALSE, tag);
                        } catch (Throwable t) { /* no-op */ }
                    }
                }

                // This branch never calls notifyCallbacks itself, so the queued callbacks and
                // isLoading stay as they are when loadAd returns. The scheduled task runs after a
                // 300 ms delay.
                TaskExecutor.getInstance().schedule(new PreloadRecord(this), 300L, 2);
                RequestManager.getInstance().addListener(new AdiSignalProvider(this));
                AdConfig2 cfg = ConfigManager.getInstance().getConfig();
                // The request is issued only when a config exists and its hasFlag is set.
                if (cfg != null && cfg.hasFlag) {
                    RequestManager.getInstance().request(StringDecoder.decode(44510), 1, DeviceState.state, 1, true);
                }
            }

            // Always runs last.
            TaskExecutor.getInstance().submit(new BatteryInfo(this));
        }
    }

    // ── SECTION 3: notifyCallbacks(boolean) ──────────────────────────────────

    public final void notifyCallbacks(boolean success) {
        // Callbacks run on the calling thread while callbackLock is held, so other loadAd callers
        // block until every queued callback has been handled.
        synchronized (callbackLock) {
            if (success) {
                // Latch terminal state.
                isClosed = true;
            }
            // The size is read once before the loop. For example, on failure with two queued
            // callbacks, each one's callback receives onComplete(null), then the queue empties and
            // isLoading resets, so the next loadAd starts a fresh load.
            int n = pendingCallbacks.size();
            for (int i = 0; i < n; ++i) {
                ResultCallback cb = (ResultCallback) pendingCallbacks.get(i);
                if (cb != null) {
                    // Each callback must be a BidTokenJsonTask. On failure the callback is
                    // completed with null instead of proceeding.
                    if (success) {
                        ((BidTokenJsonTask) cb).build();
                    } else {
                        // When a task has no callback set, a failure is not reported to it at all.
                        ISDMAdManager.BidTokenCallBack iface = ((BidTokenJsonTask) cb).callback;
                        if (iface != null) {
                            iface.onComplete(null);
                        }
                    }
                }
            }
            // Clearing and resetting inside the lock means a new caller either joined before the
            // drain or starts a new load.
            pendingCallbacks.clear();
            isLoading.set(false);
        }
    }

    // ── SECTION 4: onVisibilityChanged(boolean) ───────────────────────────────

    public final void onVisibilityChanged(boolean nowVisible) {
        // Mark that a visibility change has been seen.
        if (!wasHidden) {
            // Set true by the first call and never reset except by init.
            wasHidden = true;
        }

        isVisible = nowVisible;

        if (nowVisible) {
            // Returning to foreground — report the pending task (if any) with the background interval.
            if (pendingReport != null) {
                // lastHiddenTime is still 0 if the host was never hidden. For example, hiding at
                // 1000 and returning at 4000 puts "1000" into carrier and "4000" into countryCode.
                long startTime = lastHiddenTime;
                long endTime   = System.currentTimeMillis();
                ClickCallbackAdapter task = pendingReport;
                // The pending task's source and its adConfig must be non-null here. The offer may
                // be null, which skips the ad fields below.
                AdRequestInfo helper = task.source.adConfig;
                int networkType   = helper.platformType;
                BaseAdData adData = task.source.offer;
                ReportRecord r = new ReportRecord(
                        String.valueOf(networkType), null);
                r.appKey = StringDecoder.decode(44511);
                r.fillFromData(helper);
                r.carrier        = String.valueOf(startTime);
                r.countryCode    = String.valueOf(endTime);
                if (adData != null) {
                    // appName is copied only when non-empty, while downloadUrl and title are
                    // copied as they are, including null.
                    if (!TextUtils.isEmpty(adData.appName)) {
                        r.languageCode = adData.appName;
                    }
                    r.timeZone = adData.downloadUrl;
                    r.localeName = adData.title;
                    if (adData instanceof AdData) {
                        // imageUrl is copied only for the AdData subtype.
                        r.connectionQuality = ((AdData) adData).imageUrl;
                    }
                }
                r.memoryLevel = String.valueOf(networkType);
                EventLogger.dispatchEvent(r);
                // Cleared after dispatch, so each pending task is reported on one return to the
                // foreground only.
                pendingReport = null;
            }
        } else {
            // Going to background — stamp the hidden-time.
            lastHiddenTime = System.currentTimeMillis();
        }

        // Notify listeners (if any).
        if (!listeners.isEmpty()) {
            // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed during
            // the loop are not seen and no ConcurrentModificationException occurs.
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                VisibilityListener listener = (VisibilityListener) it.next();
                if (nowVisible) {
                    // Code 129 is sent when the host becomes visible and 130 when it is hidden.
                    listener.handler.handleEvent(129);
                } else {
                    listener.handler.handleEvent(130);
                }
            }
        }
    }

    // ── SECTION 5: isAdEnabled() ─────────────────────────────────────────────

    public final boolean isAdEnabled() {
        // Fast-path A.
        if (localSwitch != null && !localSwitch) {
            // Once localSwitch has been computed as false, every call returns true here without
            // reading the config.
            return true;
        }

        // Fast-path B.
        AdConfig2 cfg = ConfigManager.getInstance().getConfig();
        // The config must be non-null here, unlike in loadAd. A set hasFlag returns true without
        // touching localSwitch.
        if (cfg.hasFlag) {
            return true;
        }

        // Fast-path C — flip localSwitch.
        boolean isSingleRequest = (cfg.maxRetries == 1);
        // localSwitch becomes true only when maxRetries is exactly 1. For example, with maxRetries
        // 3 it becomes false, this call returns true and later calls take the first early return.
        localSwitch = isSingleRequest;
        if (!localSwitch) {
            return true;
        }

        // remoteSwitch not known yet — start the asynchronous check.
        if (remoteSwitch == null) {
            if (localSwitch == null) {
                AdConfig2 cfg2 = ConfigManager.getInstance().getConfig();
                if (!cfg2.hasFlag) {
                    localSwitch = cfg2.maxRetries == 1;
                }
            }
            if (localSwitch != null && localSwitch) {
                // Every call that reaches here while remoteSwitch is still null posts a new
                // BatteryInfoSignalProvider.
                TaskExecutor.getInstance().post(new BatteryInfoSignalProvider(this));
            }
        }

        // Post-slow-path.
        if (remoteSwitch != null) {
            // This is the only path that can return false. With hasFlag unset, maxRetries 1 and
            // remoteSwitch false, the method returns false. While remoteSwitch is still unknown it
            // returns true.
            return remoteSwitch;
        }
        return true;
    }
}
