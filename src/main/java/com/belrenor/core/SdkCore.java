/*
 * Holds the single process-wide SDK state: app credentials, context, session token, per-token
 * hashes, debugger-device status and device setup. init records the context and config once and
 * hands the rest to SdkInitTask on the executor. start then checks that init ran and that id and
 * key exist, and runs or reuses integration validation before answering the callback. startSession
 * schedules SdkStartTask once. The getters for credentials, region, channel and client token fall
 * back to PrefsStore when the field is empty. A session token refresh clears the hash cache, so
 * hashes always follow the current token.
 */
package com.belrenor.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.belrenor.app.AppInitializer;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.params.AdParams2;
import com.belrenor.policy.PolicyRouter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.belrenor.appcontext.LifecycleTracker;
import com.belrenor.cache.EventLogger;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.device2.EncodeUtils;
import com.belrenor.device2.PrefsStore;
import com.belrenor.device2.ResourceUtils;
import com.belrenor.events.ReportRecord;
import com.belrenor.handler.HandlerCache;
import com.belrenor.loader.AdHandlerCache;
import com.belrenor.session.SessionState;
import com.belrenor.state.StateHolder;
import com.belrenor.text.StringFormatter;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.tracking.EventCache;
import com.belrenor.validation.IntegrationCheckTask;
import com.belrenor.validation.IntegrationValidator;
import com.belrenor.sdk.api.IDlHandler;
import com.belrenor.sdk.api.IExHandler;
import com.belrenor.sdk.api.IOdHandler;
import com.belrenor.sdk.api.SDMDebuggerConfig;
import com.belrenor.sdk.api.SDMInitConfig;
import com.belrenor.sdk.api.SDMSDK;
import com.belrenor.sdk.core.bridge.entity.AppInfoEntity;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import support.runtime.ValueFormatter;

public final class SdkCore {

    /**
     * Volatile so the double-checked creation in getInstance never hands another thread a
     * half-built object.
     */
    public static volatile SdkCore instance;
    /**
     * Serializes init, start and startSession, so the initialized and started flags are each
     * checked and set in one step.
     */
    public static final Object initLock = new Object();
    public static final Object lock = new Object();
    /**
     * Double-checked locking on the class object, not on initLock, so getInstance never waits
     * behind a running init.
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

    /**
     * Set by init, initDebugger or attachContext; init and initDebugger store an application
     * context in place of an Activity so no Activity is held.
     */
    public volatile Context appContext;
    public volatile SDMInitConfig initConfig;

    public String appId;
    public String appKey;
    public volatile String channel;
    public volatile String region;
    public volatile String sessionToken;
    public volatile String clientToken;

    /**
     * Set from the app id in init, and empty when the config gave none.
     */
    public String prefix = "";
    public String frameworkType = "";
    public long initTime;
    public String deviceId;
    public boolean isDebuggerDevice;
    public SDMDebuggerConfig debuggerConfig;
    public String bundleName;
    /**
     * Filled from the init config's extra map with null keys and values dropped, since
     * ConcurrentHashMap rejects nulls; initDeviceState passes it to DeviceUtils2.applyBundleInfo.
     */
    public final ConcurrentHashMap extras = new ConcurrentHashMap<>();
    /**
     * Both are written by computeDayOffset; dayCount is 1 on the first day.
     */
    public long firstInstallTime = 0L;
    public long dayCount = 0L;
    public ActionReceiver actionReceiver;
    public boolean nativeMode = false;

    /**
     * Set by checkLocalFiles from the presence of the marker file; isLogEnabled also honours
     * traceEnabled.
     */
    public boolean logEnabled = false;
    public boolean traceEnabled = false;
    public volatile boolean initialized;
    public volatile boolean validated;
    public final Object sessionLock = new Object();
    public final AtomicBoolean startGuard = new AtomicBoolean(false);
    public volatile boolean started;
    /**
     * A value of 0 means not yet read from preferences; refreshSessionToken loads it on first use
     * and updates it on each refresh.
     */
    public volatile long lastSessionTime = 0L;
    public volatile String lastSessionKey = "";
    public volatile boolean sessionActive;
    public volatile StateHolder stateHolder;
    // The response policy store every request shares; BaseRequest creates it on first use.
    public volatile PolicyRouter configStore;
    // The store app the host prefers for market links; null when it set none.
    public volatile com.belrenor.market.MarketConfig marketConfig;

    public com.belrenor.market.MarketConfig getMarketConfig() {
        return marketConfig;
    }
    /**
     * isBlocked looks keys up in its entries.
     */
    public final SessionState blacklist = new SessionState();
    /**
     * Holds getHandlers' loaded flag, lock and result.
     */
    public final HandlerCache handlerCache = new HandlerCache();
    public final EventCache eventCache = new EventCache();
    /**
     * Its result is null until validation has run, empty when it passed, and otherwise holds the
     * failure message that start and notifyInitResult pass to the callback.
     */
    public final IntegrationValidator validator = new IntegrationValidator();
    /**
     * Maps a raw value to encode(raw + session token); refreshSessionToken clears it whenever the
     * token changes.
     */
    public final ConcurrentHashMap hashCache = new ConcurrentHashMap<>();
    /**
     * A path separator followed by a file name; checkLocalFiles resolves it under the external and
     * internal files directories.
     */
    public final String localFileName = StringFormatter.concat(new StringBuilder(), File.separator, StringDecoder.decode(97347));

    /**
     * Returns the encoding of raw joined with the current session token, memoized per raw value;
     * empty or null input gives "" without touching the token.
     */
    public String getCachedHash(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        String hashed = (String) hashCache.get(raw);
        if (!TextUtils.isEmpty(hashed)) {
            return hashed;
        }
        hashed = (String) hashCache.get(raw);
        if (TextUtils.isEmpty(hashed)) {
            long _sx = System.currentTimeMillis();
            // May generate a new token, which clears hashCache, so the token must be read before
            // the hash is built.
            String token = getSessionToken();
            hashed = EncodeUtils.encode(raw + token);

            try {
                // The entry is put first and then withdrawn if the token changed meanwhile;
                // remove(key, value) only drops this exact value, so a hash built by a newer token
                // is kept.
                hashCache.put(raw, hashed);
                if (!Objects.equals(token, sessionToken)) {
                    hashCache.remove(raw, hashed);
                }
            } catch (Exception e) {
            }
            // Only on a freshly computed hash: a report goes out carrying the raw value and the
            // start time, formatted, in the record's fields.
            String _sv = StringDecoder.decode(1843);
            String _sj = ValueFormatter.format(_sx, "");
            ReportRecord _rr = new ReportRecord(null, null);
            _rr.appKey = StringDecoder.decode(81733);
            _rr.carrier = raw;
            _rr.countryCode = _sv;
            _rr.languageCode = null;
            _rr.timeZone = _sj;
            EventLogger.dispatchEvent(_rr);
        }
        return hashed;
    }

    public boolean isLogEnabled() {
        // Logging is on when either the marker file was found or tracing was set.
        return this.logEnabled || this.traceEnabled;
    }

    public boolean isDebuggerReady() {
        // True only when initDebugger matched this device and a debugger config was stored.
        return isDebuggerDevice && debuggerConfig != null;
    }

    public boolean isBlocked(String key) {
        SessionState blacklist = this.blacklist;
        // Exact-match lookup of the key in the blacklist entries.
        return blacklist != null && blacklist.entries.contains(key);
    }

    public void init(Context pContext, SDMInitConfig sdmInitConfig) {
        Objects.toString(pContext);
        Objects.toString(sdmInitConfig);
        synchronized (initLock) {
            // The context is stored before the early-return check, so even a repeat or incomplete
            // call can supply one.
            if (pContext != null) {
                if (pContext instanceof Activity) {
                    this.appContext = pContext.getApplicationContext();
                } else {
                    this.appContext = pContext;
                }
            }
            // A null context or config, or any call after a successful init, returns without
            // changing the stored config.
            if (pContext == null || sdmInitConfig == null || initialized) {
                return;
            }
            // Set at the start, inside initLock, so a second caller waiting on the lock returns at
            // the check above.
            initialized = true;
            this.initConfig = sdmInitConfig;

            // Lifecycle tracking starts only when the caller passes the Application itself; an
            // Activity or other context skips it.
            if (pContext instanceof Application) {
                LifecycleTracker.getInstance().initialize((Application) pContext);
            }

            // computeDayOffset measures the day count from this time.
            this.initTime = System.currentTimeMillis();

            String newAppId = this.initConfig.getAppId();
            String newAppKey = this.initConfig.getAppKey();
            this.bundleName = this.initConfig.getBundleName();
            this.frameworkType = this.initConfig.getSystemDevFrameworkType();
            this.debuggerConfig = this.initConfig.getDebuggerConfig();
            // Throwable is caught so a faulty extra map is only logged and init goes on.
            try {
                Map<String, Object> szExtraMap = this.initConfig.getExtraMap();
                if (szExtraMap != null) {
                    // The old extras are cleared only when a new map is given; a null map keeps
                    // them.
                    this.extras.clear();
                    for (Map.Entry<String, Object> entry : szExtraMap.entrySet()) {
                        String key = entry.getKey();
                        Object value = entry.getValue();
                        if (key != null && value != null) {
                            this.extras.put(key, value);
                        }
                    }
                }
            } catch (Throwable e) {
                Log.e(StringDecoder.decode(97349), StringDecoder.decode(97351), e);
            }
            this.appId = newAppId;
            this.appKey = newAppKey;
            // The held slot settings (AdCacheManager) are kept per app id, as the unit settings are
            // (ConfigManager.get(AccountManager.getAccountId(), unit)).
            this.prefix = newAppId == null ? "" : newAppId;
            // The init's extra map carries the app's attribution (referrer, campaign).
            AppInitializer.getInstance().init(sdmInitConfig.getExtraMap(), pContext);
            // The rest of the setup runs in SdkInitTask on the task executor with zero delay,
            // outside initLock.
            SdkInitTask task = new SdkInitTask(this, newAppId, newAppKey, pContext);
            TaskExecutor.getInstance().schedule(task, 0L, 7);

        }
    }

    public void initDebugger(Context context, SDMDebuggerConfig debuggerConfig) {
        String TAG = StringDecoder.decode(97349);
        if (context == null) {
            if (isLogEnabled()) {
                Log.e(TAG, StringDecoder.decode(65589));
            }
            return;
        }
        if (debuggerConfig == null) {
            if (isLogEnabled()) {
                Log.i(TAG, StringDecoder.decode(97350));
            }
            return;
        }
        // Fills the context only when init has not set one; getInstance() returns this same
        // singleton.
        if (this.appContext == null) {
            SdkCore core = getInstance();
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                if (applicationContext instanceof Activity) {
                    core.appContext = applicationContext.getApplicationContext();
                } else {
                    core.appContext = applicationContext;
                }
            }
        }
        this.deviceId = debuggerConfig.getDeviceId();
        this.debuggerConfig = debuggerConfig;
        // The device matches if any known device id equals the configured one
        String aid = DeviceUtils2.getAid(context);
        boolean matched;
        if (TextUtils.isEmpty(aid) || !aid.equals(this.deviceId)) {
            String secondaryId = DeviceUtils2.getGaidFromCache();
            if (TextUtils.isEmpty(secondaryId) || !secondaryId.equals(this.deviceId)) {
                AdParams2 handlers = getInstance().getHandlers();
                matched = handlers != null && handlers.checkDebuggerDevice(context, this.deviceId);
            } else {
                matched = true;
            }
        } else {
            matched = true;
        }
        this.isDebuggerDevice = matched;
        // An empty configured id forces the flag back to false, whatever the match above found.
        if (TextUtils.isEmpty(this.deviceId)) {
            if (isLogEnabled()) {
                Log.e(TAG, StringDecoder.decode(65590));
            }
            this.isDebuggerDevice = false;
            return;
        }
        // Beyond setting the flag, this branch only logs.
        if (this.isDebuggerDevice) {
            if (isLogEnabled()) {
                Log.i(TAG, StringDecoder.decode(65591));
            }
            if (this.debuggerConfig != null) {
                if (isLogEnabled()) {
                    Log.i(TAG, StringDecoder.decode(65592));
                }
            }
        } else {
            if (isLogEnabled()) {
                Log.e(TAG, StringDecoder.decode(65593));
            }
        }
    }

    // Loads the optional handler implementations once and caches the result
    public AdParams2 getHandlers() {
        // Double-checked on cache.loaded under cache.lock, so the implementations are looked up at
        // most once unless a lookup throws outside the catches.
        HandlerCache cache = this.handlerCache;
        AdParams2 handlers;
        if (cache.loaded) {
            handlers = cache.handlers;
        } else {
            synchronized (cache.lock) {
                if (cache.loaded) {
                    handlers = cache.handlers;
                } else {
                    IOdHandler odHandler = null;
                    IExHandler exHandler;
                    // Each handler is loaded on its own, and a failing lookup leaves only that one
                    // null.
                    try {
                        exHandler = (IExHandler) ResourceUtils.loadImplementation(IExHandler.class, "");
                    } catch (Throwable e) {
                        exHandler = null;
                    }
                    IDlHandler dlHandler;
                    try {
                        dlHandler = (IDlHandler) ResourceUtils.loadImplementation(IDlHandler.class, StringDecoder.decode(97357));
                    } catch (Throwable e) {
                        dlHandler = null;
                    }
                    try {
                        odHandler = (IOdHandler) ResourceUtils.loadImplementation(IOdHandler.class, StringDecoder.decode(97358));
                    } catch (Throwable e) {
                    }
                    // An AdParams2 is built only when at least one handler was found; otherwise
                    // cache.handlers is left as it was, so callers here check for null.
                    if (exHandler != null || dlHandler != null || odHandler != null) {
                        Objects.toString(exHandler);
                        Objects.toString(dlHandler);
                        Objects.toString(odHandler);
                        cache.handlers = new AdParams2(exHandler, dlHandler, odHandler);
                    }
                    // loaded is set even when nothing was found, so the lookup is not retried on
                    // later calls.
                    cache.loaded = true;
                    handlers = cache.handlers;
                }
            }
        }
        return handlers;
    }

    public String getSessionToken() {
        try {
            // A refresh is tried only when no token is held in memory; any exception is swallowed,
            // so the result can still be null or empty.
            if (TextUtils.isEmpty(sessionToken)) {
                refreshSessionToken(appContext, getAppId());
            }
        } catch (Exception e) {
        }
        return sessionToken;
    }

    public String getAppId() {
        // Order of sources: the field, then the persisted value, which is cached into the field,
        // then the mediation app id from DeviceUtils2.appInfo. That last fallback is returned but
        // never stored, so the preferences are read again on each call while the field stays
        // empty.
        if (TextUtils.isEmpty(appId)) {
            appId = PrefsStore.getString(appContext, StringDecoder.decode(16943), StringDecoder.decode(97343));
        }
        if (!TextUtils.isEmpty(appId)) {
            return appId;
        }
        AppInfoEntity appInfo = DeviceUtils2.appInfo;
        if (appInfo != null) {
            String mediationAppId = appInfo.getMediationAppId();
            if (!TextUtils.isEmpty(mediationAppId)) {
                return mediationAppId;
            }
        }
        return appId;
    }

    public String getAppKey() {
        // Same lookup order as getAppId: field, persisted value, then the mediation app key, which
        // is returned but not stored.
        if (TextUtils.isEmpty(appKey)) {
            appKey = PrefsStore.getString(appContext, StringDecoder.decode(16943), StringDecoder.decode(97344));
        }
        if (!TextUtils.isEmpty(appKey)) {
            return appKey;
        }
        AppInfoEntity appInfo = DeviceUtils2.appInfo;
        if (appInfo != null) {
            String mediationAppKey = appInfo.getMediationAppKey();
            if (!TextUtils.isEmpty(mediationAppKey)) {
                return mediationAppKey;
            }
        }
        return appKey;
    }

    public String getRegion() {
        // Read from a different preferences name than the credentials use, and cached in the field
        // once it is non-empty.
        if (TextUtils.isEmpty(region)) {
            region = PrefsStore.getString(appContext, StringDecoder.decode(50976), StringDecoder.decode(50978));
        }
        return region;
    }

    public String getChannel() {
        // Same preferences name as getRegion, under its own key; cached in the field once
        // non-empty.
        if (TextUtils.isEmpty(channel)) {
            channel = PrefsStore.getString(appContext, StringDecoder.decode(50976), StringDecoder.decode(50977));
        }
        return channel;
    }

    public String getClientToken() {
        // Read from the credentials' preferences name and cached in the field once non-empty.
        if (TextUtils.isEmpty(clientToken)) {
            clientToken = PrefsStore.getString(appContext, StringDecoder.decode(16943), StringDecoder.decode(65612));
        }
        return clientToken;
    }

    public void attachContext(Context ctx) {
        if (ctx == null) {
            return;
        }
        // Only fills an empty context, and unlike init it stores the given context as is.
        if (appContext == null) {
            this.appContext = ctx;
        }
    }

    /**
     * Generates a new token once more than config.sessionInterval ms have passed since
     * lastSessionTime. Example: interval 1800000, stored time 1000, now 1802001 gives elapsed
     * 1801001 > 1800000, so a new token is made. If the stored time is also 0, elapsed is the
     * whole current epoch time and a token is generated.
     */
    public void refreshSessionToken(Context ctx, String appId) {
        AdConfig2 config = ConfigManager.getInstance().getConfig();
        long now = System.currentTimeMillis();
        long validPeriod = config.sessionInterval;
        boolean shouldRefresh = false;
        synchronized (sessionLock) {
            if (lastSessionTime == 0) {
                lastSessionTime = PrefsStore.getLong(appContext, StringDecoder.decode(16943), StringDecoder.decode(65552));
            }
            // Math.max keeps a clock set backwards from giving a negative gap; the gap is then 0
            // and the token is kept.
            long elapsed = Math.max(0L, now - lastSessionTime);
            if (elapsed > validPeriod) {
                // Token and time change together inside sessionLock, so concurrent callers create
                // only one new token.
                sessionToken = EncodeUtils.encode(appId + now);
                lastSessionTime = now;
                shouldRefresh = true;
            }
        }
        if (shouldRefresh) {
            // Hashes built with the old token are dropped; getCachedHash's recheck covers a hash
            // that was being computed during the swap.
            hashCache.clear();
            // Token and time are saved under the same keys this method reads back, so a later
            // process within the interval keeps the session; nothing is saved without a context,
            // and write failures are ignored.
            HashMap params = new HashMap<>();
            params.put(StringDecoder.decode(65583), sessionToken);
            params.put(StringDecoder.decode(65552), now);
            String pn = StringDecoder.decode(16943);
            if (ctx != null) {
                try {
                    AdHandlerCache.getInstance().obtainHandler(ctx, pn).putAll(params);
                } catch (Throwable t) {

                }
            }
            // Each refresh also sends a report carrying the refresh time.
            String _sv = StringDecoder.decode(21);
            String _sj = ValueFormatter.format(now, "");
            ReportRecord _rr = new ReportRecord(null, null);
            _rr.appKey = StringDecoder.decode(81733);
            _rr.carrier = null;
            _rr.countryCode = _sv;
            _rr.languageCode = null;
            _rr.timeZone = _sj;
            EventLogger.dispatchEvent(_rr);
        } else {
            // No refresh and no token in memory, as in a new process within the interval: the
            // saved token is loaded, checked again under sessionLock so only one thread reads it.
            if (TextUtils.isEmpty(sessionToken)) {
                synchronized (sessionLock) {
                    if (TextUtils.isEmpty(sessionToken)) {
                        sessionToken = PrefsStore.getString(ctx, StringDecoder.decode(16943), StringDecoder.decode(65583));
                    }
                }
            }
        }
    }

    public void start(final SDMSDK.InitCallBack callback) {
        synchronized (initLock) {
            // Checks run in order, and the first failure reports its own message through
            // notifyInitResult and stops.
            if (!initialized) {
                notifyInitResult(callback, StringDecoder.decode(97352));
                return;
            }
            if (appContext == null) {
                notifyInitResult(callback, StringDecoder.decode(97353));
                return;
            }
            if (initConfig == null) {
                notifyInitResult(callback, StringDecoder.decode(97354));
                return;
            }
            if (TextUtils.isEmpty(appId)) {
                notifyInitResult(callback, StringDecoder.decode(97355));
                return;
            }
            if (TextUtils.isEmpty(appKey)) {
                notifyInitResult(callback, StringDecoder.decode(97356));
                return;
            }
            // Once validated, the callback is answered straight away: success, or the stored
            // validator failure.
            if (validated) {
                notifyInitResult(callback, "");
                return;
            }
            Context ctx = appContext;
            Map<String, Object> extraMap = initConfig.getExtraMap();

            ValidationCallback validationCallback = new ValidationCallback(this, callback);
            IntegrationValidator validator = this.validator;
            // A finished earlier validation is reused (an empty result means it passed); only a
            // null result starts IntegrationCheckTask on the executor. The reuse path calls back
            // while initLock is still held.
            if (validator.result != null) {
                if (TextUtils.isEmpty(validator.result)) {
                    validationCallback.onValidationSucceed();
                } else {
                    validationCallback.onValidationFail(validator.result);
                }
            } else {
                IntegrationCheckTask task = new IntegrationCheckTask(validator, validationCallback, extraMap, ctx);
                TaskExecutor.getInstance().execute(task);
            }
        }
    }

    public void notifyInitResult(SDMSDK.InitCallBack callback, String errorMsg) {
        // A null callback gets nothing; an explicit error wins, then a non-empty validator result
        // fails, and success is reported otherwise, even when validation has not run yet.
        if (callback == null) return;

        if (!TextUtils.isEmpty(errorMsg)) {
            callback.fail(errorMsg);
            return;
        }
        String validationResult = validator.result;
        if (!TextUtils.isEmpty(validationResult)) {
            callback.fail(validationResult);
        } else {
            callback.success();
        }
    }

    public void startSession() {
        synchronized (initLock) {
            // started is checked and set under initLock, so SdkStartTask is scheduled at most once
            // per process.
            if (started) return;
            started = true;
            // The native-mode flag is fixed here, before the start task runs.
            nativeMode = ResourceUtils.isNativeMode();
            SdkStartTask task = new SdkStartTask(this);
            TaskExecutor.getInstance().schedule(task, 0L, 7);
        }
    }

    // Number of calendar days since the first recorded launch, the first day counting as 1
    public static void computeDayOffset(SdkCore core, Context context) {
        core.firstInstallTime = PrefsStore.getLong(context, StringDecoder.decode(16943), StringDecoder.decode(97348));
        if (core.firstInstallTime == 0) {
            core.firstInstallTime = core.initTime;
            PrefsStore.putLong(context, StringDecoder.decode(16943), StringDecoder.decode(97348), core.firstInstallTime);
        }
        // Both times are cut down to local midnight with Date's year, month and day. Example:
        // first launch on the 10th at 23:00 and init on the 12th at 01:00 give midnights two days
        // apart, so dayCount is 3. Math.round absorbs 23- or 25-hour days around clock changes.
        long currentDay = new Date(new Date(core.initTime).getYear(), new Date(core.initTime).getMonth(), new Date(core.initTime).getDate()).getTime();
        long firstDay = new Date(new Date(core.firstInstallTime).getYear(), new Date(core.firstInstallTime).getMonth(), new Date(core.firstInstallTime).getDate()).getTime();
        core.dayCount = Math.round((currentDay - firstDay) / 86400000.0) + 1;
    }

    public static void registerActionReceiver(SdkCore core) {
        Context ctx = core.appContext;
        if (ctx == null) return;
        try {
            // Any earlier receiver is removed from both the system and the local broadcast
            // manager; errors such as a receiver that was never registered are ignored.
            if (core.actionReceiver != null) {
                ctx.unregisterReceiver(core.actionReceiver);
                LocalBroadcastManager.getInstance(ctx).unregisterReceiver(core.actionReceiver);
            }
            // Cleared before a new receiver is made, so a failed registration leaves no stale
            // reference.
            core.actionReceiver = null;
        } catch (Throwable t) {
        }
        try {
            // One receiver instance listens for the same single action on both global and local
            // broadcasts.
            core.actionReceiver = new ActionReceiver(core);
            IntentFilter af = new IntentFilter();
            af.addAction(StringDecoder.decode(481));
            ctx.registerReceiver(core.actionReceiver, af);
            LocalBroadcastManager.getInstance(ctx).registerReceiver(core.actionReceiver, af);
        } catch (Throwable t) {
        }
    }

    public static void checkLocalFiles(SdkCore core) {
        boolean found = false;
        if (core.appContext != null) {
            try {
                // The external files directory is checked first, then internal storage; any
                // exception leaves found false.
                File file = new File(core.appContext.getExternalFilesDir(null), core.localFileName);
                found = file.exists();
                if (!found) {
                    file = new File(core.appContext.getFilesDir(), core.localFileName);
                    found = file.exists();
                }
            } catch (Throwable t) {
            }
        }
        // Overwrites logEnabled on every call, so removing the file turns logging off at the next
        // check.
        core.logEnabled = found;
    }

    public static void initDeviceState(SdkCore core) {
        // Runs the DeviceUtils2 collection steps in a fixed order, with bundle info from the
        // extras first; return values are dropped here. One catch covers the whole sequence, so
        // the first exception skips every later step.
        Context ctx = core.appContext;
        ConcurrentHashMap scores = core.extras;
        try {
            DeviceUtils2.applyBundleInfo(scores);
            DeviceUtils2.initDeviceUpId(ctx);
            // Handler-based device info is added only when getHandlers found any implementation.
            AdParams2 ads = getInstance().getHandlers();
            if (ads != null) {
                ads.initDeviceInfo(ctx);
            }
            DeviceUtils2.initUserAgent(ctx);
            DeviceUtils2.buildDefaultUserAgent();
            DeviceUtils2.getOsVersion();
            DeviceUtils2.getPackageName(ctx);
            DeviceUtils2.getVersionName(ctx);
            DeviceUtils2.getVersionCode(ctx);
            DeviceUtils2.getScreenOrientation(ctx);
            DeviceUtils2.getDeviceModel();
            DeviceUtils2.getBrand();
            DeviceUtils2.getAid(ctx);
            DeviceUtils2.getGaid(ctx);
            DeviceUtils2.getLanguage(ctx);
            DeviceUtils2.getTimezoneName();
            DeviceUtils2.initAppVersion(ctx);
            DeviceUtils2.getSimState(ctx);
            DeviceUtils2.getGlobalSettingFlag(ctx);
            DeviceUtils2.getBatteryLevel(ctx);
            DeviceUtils2.getSecureSettingFlag(ctx);

            try {
                TelephonyManager mmm = (TelephonyManager) ctx.getSystemService(StringDecoder.decode(495));
                String _mm_so = mmm.getSimOperator();
                char[] chars = ResourceUtils.charTable;
                // The first three digits of the SIM operator are the MCC, the rest the MNC
                if (_mm_so != null && _mm_so.length() > 0 && _mm_so.length() > 3) {
                    DeviceUtils2.mcc = _mm_so.substring(0, 3);
                    DeviceUtils2.mnc = _mm_so.substring(3, _mm_so.length());
                }
            } catch (Throwable t) {
            }
            DeviceUtils2.sendStartupEvents();
            DeviceUtils2.getProbeInfo();
            DeviceUtils2.getFileCheckFlag();
            DeviceUtils2.getPropertyContainsFlag(ctx);
            DeviceUtils2.getPropertyEqualsFlag(ctx);
            // platformName is set at most once, and only while that feature is enabled; its value
            // depends on native mode.
            if (!DeviceUtils2.isFeatureDisabled(StringDecoder.decode(6304))) {
                if (DeviceUtils2.platformName == null) {
                    DeviceUtils2.platformName = ResourceUtils.isNativeMode() ? StringDecoder.decode(21) : StringDecoder.decode(1183);
                }
                String tag = AppConstants.sdkLogTag;
            }
            DeviceUtils2.getBuildType();
            DeviceUtils2.getBuildTags();
            DeviceUtils2.getBuildUser();
            DeviceUtils2.getRadioVersion();
            DeviceUtils2.getBootloader();
            DeviceUtils2.getHardware();
            DeviceUtils2.getBuildHost();
            DeviceUtils2.getCodename();
            DeviceUtils2.getIncremental();
            DeviceUtils2.getSerial();
            DeviceUtils2.getDisplayVersion();
            // systemChar is set once to "1" unless guest mode is disabled; an existing value is
            // kept.
            if (!DeviceUtils2.isGuestDisabled()) {
                if (DeviceUtils2.systemChar == null) {
                    try {
                        DeviceUtils2.systemChar = String.valueOf(1);
                    } catch (Throwable t) {
                        DeviceUtils2.systemChar = "";
                    }
                }
                String tag = AppConstants.sdkLogTag;
            }
            DeviceUtils2.getBoard();
        } catch (Exception e) {
        }
    }
}
