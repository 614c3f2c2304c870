/*
 * Drives config refreshes for AppConfig2 through two network paths. startLoad sends a
 * ForwardingRequest when the ads section is due. startFetch downloads the config text from the
 * primary server list and falls back to the fallback list through loadFromCache only while a
 * forced fetch is pending. Downloaded text goes through request, which applies it with loadConfig
 * and reports timing events. Four AtomicBoolean flags guard against overlapping loads, fetches and
 * fallback attempts, and refreshTask chains the paths so that a fetch follows when the load fails
 * or cannot start.
 */
package sg.bigo.ads.config;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.SigL360;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import evbelor.vfito.LogMessageBuilder2;

import sg.bigo.ads.adinfo.AdSettings2;
import sg.bigo.ads.callback.AdLoaderBase;
import sg.bigo.ads.callback.AdResultListener;
import sg.bigo.ads.common.utils.JsonUtils2;
import sg.bigo.ads.common.utils.JsonValidator;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.configs.AdsConfig;
import sg.bigo.ads.configs.FallbackServerList;
import sg.bigo.ads.configs.PrimaryServerList;
import sg.bigo.ads.configs.ServerList;
import sg.bigo.ads.executor.TaskDispatcher;
import sg.bigo.ads.net.HttpClient2;
import sg.bigo.ads.net.RequestCallback;
import sg.bigo.ads.net.RequestException;
import sg.bigo.ads.parcel.AdConfig2;
import sg.bigo.ads.report.AdEventReporter;
import sg.bigo.ads.request.BaseRequest;
import sg.bigo.ads.request.DisplayTask;
import sg.bigo.ads.request.HttpRequestImpl;
import sg.bigo.ads.request3.ForwardingRequest;
import sg.bigo.ads.response.HttpResponse2;
import sg.bigo.ads.response.HttpResponseBase;
import sg.bigo.ads.response.ResponseData;
import sg.bigo.ads.threading.TaskScheduler;

public final class ConfigLoader {
    public final AppConfig2 config;
    public final AdConfig2 fetcher;
    /**
     * Set while a ForwardingRequest from startLoad is in flight; either of its callbacks clears
     * it.
     */
    final AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Set while startFetch works on the primary list. It is released by the fetch callbacks, or
     * right away when no primary server is available.
     */
    final AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Remembers that a caller asked for a forced fetch; it is consumed when the fallback list is
     * tried.
     */
    final AtomicBoolean pendingForce = new AtomicBoolean(false);
    /**
     * Set while a fallback attempt is running, so a second one cannot start alongside it.
     */
    final AtomicBoolean retryPending = new AtomicBoolean(false);
    public AdLoaderBase listener;
    private final Context context;
    private final AdSettings2 environment;
    /**
     * Concurrent map of caller overrides; loadConfig applies them again on each new config
     * version.
     */
    private final Map<String, String> overrides;

    /**
     * Given to every AdTask from createRequest. A fetch request always starts a forced fetch, and
     * a non-forced one first tries to start a load as well.
     */
    private final ConfigListener loaderListener = new ConfigListener() {

        @Override
        public final void requestFetch(String language, boolean forceReload) {
            if (!forceReload) {
                ConfigLoader.startLoad(ConfigLoader.this, null);
            }
            ConfigLoader.startFetch(ConfigLoader.this, language, true);
        }

        @Override
        public final void requestSave() {
            ConfigLoader.this.config.scheduleSave(0);
        }
    };

    private final Runnable refreshTask = new Runnable() {
        @Override
        public final void run() {
            // If the load cannot start because one is running or it is not due, the fetch runs at
            // once. If the load starts and then fails, the fetch runs from its failure callback.
            if (!ConfigLoader.startLoad(ConfigLoader.this, new ForwardingRequest.Listener() {
                @Override
                public final void onFailed(String type, int width, int height, int screenFit,
                                           String dpi,
                                           Map<String, Object> userData) {
                    ConfigLoader loader = ConfigLoader.this;
                    ConfigLoader.startFetch(loader, loader.fetcher.getRegion(), false);
                }

                @Override
                public final void onReportEvent(String type, int errorCode, String errorMsg,
                                           Map<String, Object> userData) {
                }
            })) {
                ConfigLoader loader = ConfigLoader.this;
                ConfigLoader.startFetch(loader, loader.fetcher.getRegion(), false);
            }
        }
    };

    /**
     * Carries a downloaded config body together with the server entry it came from and the
     * elapsedRealtime when the fetch began.
     */
    public static final class Result2 {
        public final AdCallback page;
        public final String body;
        public final long startTime;

        private Result2(AdCallback page2, String responseBody, long fetchStartTime) {
            this.page = page2;
            this.body = responseBody;
            this.startTime = fetchStartTime;
        }

        /**
         * Public route to the private constructor; the byte argument is ignored.
         */
        public Result2(AdCallback x0, String x1, long x2, byte b) {
            this(x0, x1, x2);
        }
    }

    public ConfigLoader(Context context, AdConfig2 fetcher, AdSettings2 settings) {
        this.context = context;
        this.config = new AppConfig2(context, settings);
        this.fetcher = fetcher;
        this.environment = settings;
        this.overrides = new ConcurrentHashMap();
    }

    /**
     * Each request shares this loader's config, fetcher and settings and reports back through
     * loaderListener.
     */
    public final AdTask createRequest(String triggerAdType, String requestId) {
        AdTask.Impl request = new AdTask.Impl(this.config, this.fetcher, this.environment, triggerAdType, requestId);
        request.setListener(this.loaderListener);
        return request;
    }

    /**
     * The first argument is the raw config text passed to loadConfig, and requestId is stored as
     * its page URL. Events are reported only when noRetry is true. Success reports an end event
     * marked true, a nonzero code reports that code and its message, and a skipped version (code
     * 0) reports an end event marked false.
     */
    public final ConfigResult request(String adType, String requestId, long startTimeMs, boolean noRetry) {
        ConfigResult result = this.config.loadConfig(adType, requestId, this.overrides, this.fetcher.getRegion(), this.environment.getApiLevel());
        long elapsedRealtime = 0;
        // Without a start time, the reported duration stays 0.
        if (startTimeMs > 0) {
            elapsedRealtime = SystemClock.elapsedRealtime() - startTimeMs;
        }
        if (result.success) {
            // Only an applied config is persisted.
            this.config.scheduleSave(0);
            result.toString();
            if (noRetry) {
                boolean z = result.plain;
                AdEventReporter.reportEndEvent(elapsedRealtime, z, requestId, true);
            }
        } else {
            if (result.code != 0) {
                if (noRetry) {
                    AdEventReporter.reportShowEvent(elapsedRealtime, result.plain, requestId, result.code,
                            result.message);
                }
            } else if (noRetry) {
                boolean z2 = result.plain;
                AdEventReporter.reportEndEvent(elapsedRealtime, z2, requestId, false);
            }
        }
        result.toString();
        return result;
    }

    public final void scheduleRefresh(long minIntervalMs, String triggerAdType) {
        // Cancelling first replaces any refresh already queued. A negative interval is clamped, so
        // -5 schedules the refresh with delay 0.
        TaskScheduler.cancel(this.refreshTask);
        TaskScheduler.postDelayed(1, this.refreshTask, Math.max(minIntervalMs, 0));
    }

    public final void setOverride(String key, String jsonValue) {
        String realKey = key;
        // Values that are not valid JSON are dropped without notice, and an empty key is replaced
        // by a fixed default key.
        if (!JsonValidator.isValidJson(jsonValue)) {
            return;
        }
        if (StringUtils2.isEmpty((CharSequence) key)) {
            realKey = SigL360.d(758);
        }
        // Stored before applying, so the override is also applied again on later new-version
        // loads.
        this.overrides.put(realKey, jsonValue);
        // A save is scheduled, with delay argument 10, only when some section accepted the
        // override.
        if (this.config.tryPut(realKey, jsonValue)) {
            this.config.scheduleSave(10);
        }
    }

    public static boolean startFetch(final ConfigLoader configLoader, final String baseUrl, boolean forceReload) {
        // A forced call sets the flag. A non-forced call never clears an earlier force, because
        // the swap only happens from false.
        configLoader.pendingForce.compareAndSet(false, forceReload);
        // Only one caller gets past this point; a concurrent call returns false and leaves the
        // work to the running fetch.
        if (!configLoader.busy.compareAndSet(false, true)) {
            return false;
        }
        PrimaryServerList configuration = configLoader.config.clickConfig;
        configuration.isAvailable();
        // onSuccess applies the body through request with event reporting on and then clears both
        // flags, while onFailure only clears them.
        final ValueCallback<Result2> onSuccess = new ValueCallback<Result2>() {
            @Override
            public final void onReceiveValue(Result2 result) {
                configLoader.request(result.body, result.page.url, result.startTime, true);
                configLoader.retryPending.set(false);
                configLoader.busy.set(false);
            }
        };
        final ValueCallback<String> onFailure = new ValueCallback<String>() {
            @Override
            public final void onReceiveValue(String error) {
                configLoader.retryPending.set(false);
                configLoader.busy.set(false);
            }
        };
        // With no primary server available, the fallback list is tried only if a force is pending
        // and no fallback attempt is running. busy is released either way, and the call returns
        // false.
        if (!configuration.isAvailable()) {
            if (configLoader.pendingForce.compareAndSet(true, false)
                    && configLoader.retryPending.compareAndSet(false, true)) {
                configLoader.loadFromCache(baseUrl, onSuccess, onFailure);
            }
            configLoader.busy.set(false);
            return false;
        }
        configuration.markUsed();
        configLoader.fetchPage(baseUrl, configuration, onSuccess,
                new ValueCallback<String>() {
                    @Override
                    public final void onReceiveValue(String error) {
                        // A failed primary fetch gets the same one-time fallback when a force is
                        // pending.
                        if (configLoader.pendingForce.compareAndSet(true, false)
                                && configLoader.retryPending.compareAndSet(false, true)) {
                            configLoader.loadFromCache(baseUrl, onSuccess, onFailure);
                        }
                        configLoader.busy.set(false);
                    }
                });
        return true;
    }

    public static boolean startLoad(final ConfigLoader configLoader, final ForwardingRequest.Listener listener) {
        final AdsConfig adsCfg = configLoader.config.adsConfig;
        adsCfg.isDue();
        // Returns false when another load is running or the ads section is not due; in the second
        // case the flag is released again.
        if (!configLoader.loading.compareAndSet(false, true)) {
            return false;
        }
        if (!adsCfg.isDue()) {
            configLoader.loading.set(false);
            return false;
        }
        // The request time is recorded and a save is scheduled before the request is sent.
        adsCfg.lastRequestTime = System.currentTimeMillis();
        configLoader.config.scheduleSave(0);
        final long startUptimeMs = SystemClock.elapsedRealtime();
        new ForwardingRequest(configLoader.fetcher, configLoader, new ForwardingRequest.Listener() {
            @Override
            public final void onFailed(String adType, int width, int height, int screenFit, String dpi, Map<String, Object> payload) {
                configLoader.loading.set(false);
                // Event 4001 is reported only when the payload lacks a certain string value; its
                // message carries height, screenFit and dpi.
                if (TextUtils.isEmpty(JsonUtils2.getStringValue(payload, SigL360.d(52553)))) {
                    StringBuilder message = LogMessageBuilder2.build(SigL360.d(17075), height, SigL360.d(52554), screenFit, SigL360.d(52555));
                    message.append(dpi);
                    long fetchDurationMs = startUptimeMs > 0 ? SystemClock.elapsedRealtime() - startUptimeMs : 0;
                    AdEventReporter.reportShowEvent(fetchDurationMs, false, adType, 4001, message.toString());
                }
                if (listener != null) {
                    listener.onFailed(adType, width, height, screenFit, dpi, payload);
                }
                // Both the per-call listener and the loader-wide listener are told, and either may
                // be null.
                AdResultListener resultListener = configLoader.listener;
                if (resultListener != null) {
                    resultListener.notifyError(width, height, screenFit, dpi, payload);
                }
            }

            @Override
            public final void onReportEvent(String adType, int httpStatus, String reason, Map<String, Object> payload) {
                configLoader.loading.set(false);
                // Records the response time and reports event 4002 under the same payload
                // condition as the failure path.
                adsCfg.lastResponseTime = System.currentTimeMillis();
                configLoader.config.scheduleSave(0);
                if (TextUtils.isEmpty(JsonUtils2.getStringValue(payload, SigL360.d(52553)))) {
                    long fetchDurationMs = startUptimeMs > 0 ? SystemClock.elapsedRealtime() - startUptimeMs : 0;
                    AdEventReporter.reportShowEvent(fetchDurationMs, false, adType, 4002, SigL360.d(52556));
                }
                if (listener != null) {
                    listener.onReportEvent(adType, httpStatus, reason, payload);
                }
                AdLoaderBase loaderBase = configLoader.listener;
                if (loaderBase != null) {
                    loaderBase.notifyResult(httpStatus, reason);
                }
            }
        }).execute();
        return true;
    }

    /**
     * Picks a server entry from the given list for the key and downloads its URL. An HTTP error
     * reports event 4000 and calls fetchPage again on the same list. The chain therefore ends only
     * when a request succeeds, or when pick returns null and failed receives a fixed message.
     */
    public final void fetchPage(String scene, ServerList config, ValueCallback<Result2> success, ValueCallback<String> failed) {
        final String pageKey = scene;
        final ServerList servers = config;
        final ValueCallback<Result2> successCallback = success;
        final ValueCallback<String> failureCallback = failed;
        AdCallback page2 = config.pick(pageKey);
        Objects.toString(page2);
        this.config.scheduleSave(0);
        if (page2 == null) {
            if (failureCallback != null) {
                failureCallback.onReceiveValue(SigL360.d(52558));
            }
            return;
        }
        HttpRequestImpl request = new HttpRequestImpl(new DisplayTask(page2.url), this.context);
        // Network callbacks are dispatched on the short task pool.
        request.callbackExecutor = TaskDispatcher.getShortPool();
        // The start time lets both the success result and the error report measure how long the
        // fetch took.
        final long startTime = SystemClock.elapsedRealtime();
        HttpClient2.enqueue(request, new RequestCallback() {
            @Override
            public final HttpResponseBase createResponse(HttpResponse2 response2) {
                return new ResponseData(response2);
            }

            @Override
            public final void onSuccess(BaseRequest baseRequest, HttpResponseBase httpResponseBase) {
                ResponseData responseData = (ResponseData) httpResponseBase;
                String pageUrl = page2.url;
                String body = responseData.getBody();
                if (successCallback != null) {
                    successCallback.onReceiveValue(new Result2(page2, body, startTime, (byte) 0));
                }
            }

            @Override
            public final void onError(BaseRequest baseRequest, RequestException exception) {
                String pageUrl = page2.url;
                StringBuilder stringBuilder = new StringBuilder(SigL360.d(52557));
                stringBuilder.append(exception.code);
                stringBuilder.append(SigL360.d(18));
                stringBuilder.append(exception.getMessage());
                long duration = 0;
                if (startTime > 0) {
                    duration = SystemClock.elapsedRealtime() - startTime;
                }
                AdEventReporter.reportShowEvent(duration, false, page2.url, 4000, stringBuilder.toString());
                ConfigLoader.this.fetchPage(pageKey, servers, successCallback, failureCallback);
            }
        });
    }

    /**
     * Tries the fallback list. If no server is available, retryPending is cleared so a later
     * forced fetch can try again, and the call returns false. On success the list is marked as
     * succeeded and saved before the caller's callback runs; failures go straight to failed.
     */
    public final boolean loadFromCache(String baseUrl, ValueCallback<Result2> success, ValueCallback<String> failed) {
        final FallbackServerList dnsConfig = this.config.dnsConfig;
        dnsConfig.isAvailable();
        if (!dnsConfig.isAvailable()) {
            this.retryPending.set(false);
            return false;
        }
        dnsConfig.markUsed();
        fetchPage(baseUrl, dnsConfig, new ValueCallback() {
            @Override
            public final void onReceiveValue(Object obj) {
                Result2 result2 = (Result2) obj;
                dnsConfig.setSucceeded(true);
                config.scheduleSave(0);
                success.onReceiveValue(result2);
            }
        }, failed);
        return true;
    }
}
