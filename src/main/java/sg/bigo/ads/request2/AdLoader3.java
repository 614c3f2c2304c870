/*
 * Runs at most one config fetch for an ad slot at a time and passes its outcome to the listeners
 * waiting on it. dispatch wraps each listener in a CallbackWrapper and, depending on the
 * SdkConfig2 state, answers at once, queues the wrapper and starts a fetch, or answers at once and
 * also refreshes in the background. startTask creates a StatRequest only when currentTask is
 * empty, records timing and retry values, and checks the slot id and AdvertisingSignalProvider
 * before sending. Results come back through onReport or onLoadFailed, both handled on
 * TaskScheduler queue 3: a parsed body updates and saves both configs, then releases every waiter
 * through notifyPending, while each failure path goes through finishCurrent, which fails only the
 * oldest waiter and restarts for the rest.
 */
package sg.bigo.ads.request2;

import android.content.Context;
import android.os.SystemClock;

import com.SigL360;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.AcSignals;
import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.adinfo.AdManager;
import sg.bigo.ads.adinfo.AdSettings2;
import sg.bigo.ads.callback.AdLoaderBase;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.config.AppConfig2;
import sg.bigo.ads.config.ConfigLoader;
import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.parcel.AdConfig2;
import sg.bigo.ads.report.AdEventReporter;
import sg.bigo.ads.request3.StatRequest;
import sg.bigo.ads.runtime.ContextHolder;
import sg.bigo.ads.config2.AdConfigBase;
import sg.bigo.ads.config2.ConfigItemMap;
import sg.bigo.ads.config2.SdkConfig2;
import sg.bigo.ads.threading.TaskScheduler;
import sg.bigo.ads.tracking.sender.AdReportSender;

public final class AdLoader3 extends AdLoaderBase {
    final ConfigItemMap adStore;
    final SdkConfig2 adConfig;
    final AdConfig2 slot;
    final Context context;
    final ConfigLoader ccSettings;
    /**
     * Number of tasks started since the last successful non-silent load; loadInternal reads it and
     * resets it to 0 with getAndSet.
     */
    final AtomicInteger loadCount;
    /**
     * elapsedRealtime at the latest startTask, so each reported elapsed time is measured from the
     * start of the current task; it is -1 until the first task.
     */
    long loadStartTime = -1;
    /**
     * Retry value passed to the latest startTask; finishCurrent reuses it when it starts a
     * follow-up task for the remaining waiters.
     */
    int retryCount;
    boolean hasCache = false;
    /**
     * Config state (3 or 4 from dispatch) saved by startTask and handed to every waiter in both
     * onReady and onError.
     */
    private int status;
    /**
     * Wrappers waiting for the in-flight task; only dispatch in state 3 adds to it, and only
     * notifyPending or finishCurrent remove from it.
     */
    private final List<CallbackWrapper> pending;
    /**
     * Non-null while a StatRequest is outstanding; startTask checks it so that a second dispatch
     * joins the running task instead of sending another.
     */
    private final AtomicReference<StatRequest> currentTask;

    public AdLoader3(Context context, SdkConfig2 adConfig, ConfigItemMap adStore, AdConfig2 slot, ConfigLoader ccSettings) {
        this.context = context;
        this.slot = slot;
        this.adConfig = adConfig;
        this.adStore = adStore;
        this.ccSettings = ccSettings;
        this.pending = new ArrayList<>();
        this.currentTask = new AtomicReference<>();
        this.loadCount = new AtomicInteger(0);
    }

    private void startTask(final int retryCount, final int status) {
        // Returning here leaves retryCount and status unchanged, so a caller that joins a running
        // task gets that task's values, not its own.
        if (this.currentTask.get() != null) return;

        // Passing this makes the loader the request's callback target, so the result comes back
        // through onReport or onLoadFailed.
        StatRequest statRequest = new StatRequest(this.slot, this.ccSettings, AdConfigBase.getDefaultExpiry(), this);
        // The task is stored before the checks below, so a failure there still has a task for
        // finishCurrent to clear.
        this.currentTask.set(statRequest);

        this.retryCount = retryCount;
        this.loadStartTime = SystemClock.elapsedRealtime();
        this.hasCache = ContextHolder.hasCache();
        this.loadCount.incrementAndGet();

        this.status = status;
        String adUnitId = this.slot.getSlotId();
        // A null or empty slot id fails the oldest waiter with 1100 without sending; finishCurrent
        // then calls startTask again for any remaining waiters, which fail the same way, so the
        // queue drains one waiter per call.
        if (StringUtils2.isEmpty(adUnitId)) {
            finishCurrent(1100, SigL360.d(103936));
            return;
        }

        AdvertisingSignalProvider salProvider = AdvertisingSignalProvider.getInstance();
        boolean hasAdvertisingData = salProvider.canLoad(adUnitId);
        // When the provider refuses the slot the code is 1101, which CallbackWrapper.onError
        // records as a failure time for that slot.
        if (!hasAdvertisingData) {
            finishCurrent(1101, SigL360.d(103937));
            return;
        }
        statRequest.send();
    }

    /**
     * The task is cleared before the callbacks run, so a callback that dispatches again can start
     * a new task. Every waiter gets the status saved by startTask, and the queue is emptied
     * before the callbacks run.
     */
    public static void notifyPending(AdLoader3 loader) {
        loader.currentTask.set(null);
        // Iterating a copy keeps any wrapper that a callback adds out of this batch; it waits for
        // the task that callback starts.
        List<CallbackWrapper> waiters = new ArrayList<>(loader.pending);
        loader.pending.clear();
        for (CallbackWrapper callbackWrapper : waiters) {
            callbackWrapper.onReady(loader.status);
        }
    }

    @Override
    public final void onReport(int errorCode, int errorSubtype, int errorNo, String errorMsg, Object configObj) {
        TaskScheduler.post(3, new Runnable() {
            @Override
            public final void run() {
                String logMsg = new StringBuilder(SigL360.d(103932)).append(errorCode).append(SigL360.d(7796)).append(errorSubtype).append(SigL360.d(12565)).append(errorMsg).toString();
                Logger2.log(0, SigL360.d(103933), logMsg);

                String finishMsg = new StringBuilder(SigL360.d(26349)).append(errorMsg).toString();
                long elapsed = SystemClock.elapsedRealtime() - loadStartTime;
                int codeType = errorSubtype;
                int subCode = errorNo;
                String subMsg = errorMsg;

                AdConfig2 slotParcel = slot;

                AdEventReporter.reportPlayEvent(elapsed, codeType, subCode, subMsg, retryCount, hasCache, loadCount.get(), slotParcel == null ? null : slotParcel.getExtras());

                // errorNo -9 becomes 1105, which CallbackWrapper.onError records like 1101; any
                // other value becomes 1104 and is not recorded.
                if (errorNo == -9) {
                    finishCurrent(1105, finishMsg);
                } else {
                    finishCurrent(1104, finishMsg);
                }
            }
        });
    }

    @Override
    public final void onLoadFailed(int arg1, String arg2) {
        this.loadInternal(arg1, arg2, false);
    }

    /**
     * Parses a response body that needs an object for adConfig and an array for adStore.
     * silent=true still updates and saves both configs but leaves the waiters, currentTask and
     * loadCount alone, and reports retry type 2 instead of retryCount.
     */
    public final void loadInternal(final int code, final String body, final boolean silent) {
        TaskScheduler.post(3, new Runnable() {
            @Override
            public final void run() {
                int effectiveRetry = retryCount;
                if (silent) {
                    effectiveRetry = 2;
                }

                try {
                    // Read before parseResponse, so the report shows whether the config had synced
                    // before this response arrived.
                    boolean shouldClear = adConfig.hasSynced();
                    JSONObject readData = new JSONObject(body);

                    JSONObject adInfo = readData.optJSONObject(SigL360.d(27221));
                    JSONArray configMaps = readData.optJSONArray(SigL360.d(55322));

                    // If either part is missing the response counts as a failure: code 1102 with
                    // subtype 10002, and nothing is saved.
                    if (adInfo == null || configMaps == null) {
                        String errMsg = SigL360.d(103930);
                        long elapsed = SystemClock.elapsedRealtime() - loadStartTime;
                        int errCode = 1102;
                        int errSubtype = 10002;
                        int reqType = effectiveRetry;
                        boolean cacheFlag = hasCache;
                        int loadCnt = loadCount.get();
                        // A silent load never calls finishCurrent, so a failed silent refresh
                        // neither fails a waiter nor clears the running task.
                        if (!silent) {
                            finishCurrent(1102, errMsg);
                        }

                        AdConfig2 slotParcel = slot;

                        AdEventReporter.reportPlayEvent(elapsed, errCode, errSubtype, errMsg, reqType, cacheFlag, loadCnt, slotParcel == null ? null : slotParcel.getExtras());
                        return;
                    }

                    // Clear the app config when the update result has its lowest flag set
                    if ((adConfig.parseResponse(adInfo) & 1L) != 0L) {
                        AppConfig2 appConfig = ccSettings.config;
                        if (appConfig != null) {
                            appConfig.clearCaches();
                        }
                    }

                    // Each config is parsed before it is saved, so what is persisted is the newly
                    // parsed data.
                    adConfig.save(context);
                    adStore.parseList(configMaps);
                    adStore.save(context);

                    AcSignals acSignal = BigoAdSdk.getSignals(context);
                    acSignal.slotId = slot.getSlotId();
                    acSignal.update(context);

                    // A non-silent load reports how many tasks were started since the last reset
                    // and sets the count back to 0; for example, two failed tasks followed by this
                    // one report 3. A silent load reports 0 and leaves the count as it is.
                    int loadCountVal = 0;
                    if (!silent) {
                        loadCountVal = loadCount.getAndSet(0);
                    }

                    long expiryStamp = adConfig.getExpireTime();
                    long elapsed2 = SystemClock.elapsedRealtime() - loadStartTime;
                    boolean cacheFlag = hasCache;

                    AdConfig2 slotParcel2 = slot;

                    // The expiry and the sync flag from before the parse go into the success
                    // report with this task's elapsed time.
                    AdEventReporter.reportVideoEvent(expiryStamp, elapsed2, shouldClear, effectiveRetry, cacheFlag, loadCountVal, slotParcel2 == null ? null : slotParcel2.getExtras());
                    // The queue is released after the report, so a waiter that dispatches again
                    // starts its task without changing the values reported here.
                    if (!silent) {
                        notifyPending(AdLoader3.this);
                    }

                    BatteryInfo battInfo = BatteryInfo.getInstance();
                    // Runs after the waiters are released, so listeners get onReady before the
                    // battery info sees the new fill config.
                    battInfo.update(adConfig.fillConfig);
                } catch (JSONException e) {
                    String errMsg = SigL360.d(103931);
                    long elapsed = SystemClock.elapsedRealtime() - loadStartTime;
                    int errCode = 1103;
                    int errSubtype = 10002;
                    int reqType = effectiveRetry;
                    boolean cacheFlag = hasCache;
                    int loadCnt = loadCount.get();
                    if (!silent) {
                        finishCurrent(1103, errMsg);
                    }

                    AdConfig2 slotParcel = slot;

                    AdEventReporter.reportPlayEvent(elapsed, errCode, errSubtype, errMsg, reqType, cacheFlag, loadCnt, slotParcel == null ? null : slotParcel.getExtras());
                }
            }
        });
    }

    /**
     * Branches on the config state. In state 2 or 5 the listener is answered at once and nothing
     * is fetched. In state 3 the listener waits in the queue for a fetch. In state 4 the listener
     * is answered at once and a fetch starts with an empty queue, so that fetch only refreshes the
     * stored config. Any other state gets no callback.
     */
    public final void dispatch(LoadListener listener, int retryCount) {
        CallbackWrapper wrapper = new CallbackWrapper(this.slot.getSlotId(), listener, this.adConfig, this.adStore, this.slot, this.ccSettings, this);

        int configStatus = this.adConfig.getState();
        if (configStatus == 2) {
            wrapper.onReady(configStatus);
            return;
        }
        if (configStatus == 3) {
            // The wrapper is queued before startTask, so a failure inside startTask's checks
            // reaches this listener through finishCurrent.
            this.pending.add(wrapper);
            this.startTask(retryCount, configStatus);
            return;
        }
        if (configStatus == 4) {
            wrapper.onReady(configStatus);
            this.startTask(retryCount, configStatus);
            return;
        }
        if (configStatus == 5) {
            wrapper.onReady(configStatus);
        }
    }

    /**
     * Clears the task, then fails only the oldest waiter with the saved status and the given code.
     * If more are waiting, a new task starts with the same retry value and status. For example,
     * with three waiters a failure sends onError to the first and starts a new task for the other
     * two.
     */
    public final void finishCurrent(int code, String message) {
        this.currentTask.set(null);

        if (this.pending.isEmpty()) return;

        CallbackWrapper wrapper = this.pending.remove(0);
        wrapper.onError(this.status, code, message);

        if (!this.pending.isEmpty()) {
            this.startTask(this.retryCount, this.status);
        }
    }

    public interface LoadListener {
        /**
         * CallbackWrapper forwards the config state as the first argument of onError and the
         * result code as the second.
         */
        void onReady(int stageCode);

        void onError(int param1, int stageCode, String message);
    }

    /**
     * Forwards a load result to an optional listener and keeps the shared
     * AdvertisingSignalProvider in step: it marks the provider ready on success and records
     * failure times per slot for codes 1101 and 1105.
     */
    public static final class CallbackWrapper implements LoadListener {
        private final LoadListener listener;
        private final String adUnitId;
        private final AdConfig2 slot;
        private final SdkConfig2 adConfig;
        private final ConfigItemMap adStore;
        private final ConfigLoader ccSettings;
        private final AdLoader3 dispatcher;

        public CallbackWrapper(String adUnitId, LoadListener listener, SdkConfig2 adConfig, ConfigItemMap adStore, AdConfig2 slot, ConfigLoader ccSettings, AdLoader3 dispatcher) {
            this.adUnitId = adUnitId;
            this.listener = listener;
            this.slot = slot;
            this.adConfig = adConfig;
            this.adStore = adStore;
            this.ccSettings = ccSettings;
            this.dispatcher = dispatcher;

            AdvertisingSignalProvider adProvider = AdvertisingSignalProvider.getInstance();
            // The provider moves from -1 to 0 only when it is at -1, so building a wrapper undoes
            // an earlier failure mark and leaves any other state as it is.
            adProvider.state.compareAndSet(-1, 0);
        }

        @Override
        public final void onReady(int status) {
            AdvertisingSignalProvider adProvider = AdvertisingSignalProvider.getInstance();
            // The provider is marked ready before the listener runs, so the listener sees the
            // ready state.
            adProvider.markReady();

            if (this.listener != null) {
                this.listener.onReady(status);
            }

            // Notify the ad report sender if flag enabled
            AdSettings2 settings = AdManager.settings;
            // When reporting is enabled, the sender gets the same config objects and loader that
            // this wrapper was built with.
            boolean sendReport = settings.isReportEnabled();
            if (sendReport) {
                AdReportSender reportSender = AdReportSender.getInstance();
                reportSender.report(this.ccSettings, this.slot, this.adConfig, this.adStore, this.dispatcher);
            }
        }

        @Override
        public final void onError(int stageCode, int code, String message) {
            AdvertisingSignalProvider adProvider = AdvertisingSignalProvider.getInstance();
            String adUnitId = this.adUnitId;

            // Only 1101 (the provider refused the slot) and 1105 (errorNo -9) are recorded;
            // empty-slot, parse and other failures pass straight to the listener.
            if (1101 == code || 1105 == code) {
                Map<String, Long> recordMap = adProvider.failureTimes;
                // The map is created on the first recorded failure; ConcurrentHashMap allows
                // several loaders to add to it.
                if (recordMap == null) {
                    recordMap = new ConcurrentHashMap<>();
                    adProvider.failureTimes = recordMap;
                }

                // shouldRecord decides, from the current entries, whether this slot gets a new
                // elapsedRealtime stamp; a null slot id is never recorded.
                if (adUnitId != null && AdvertisingSignalProvider.shouldRecord(recordMap, adUnitId)) {
                    recordMap.put(adUnitId, SystemClock.elapsedRealtime());
                }

                // The log line is written only on the 0 to -1 transition, so repeated failures
                // before the next wrapper is built log once.
                if (adProvider.state.compareAndSet(0, -1)) {
                    Logger2.log(0, SigL360.d(103934), SigL360.d(103935));
                }
            }

            if (this.listener != null) {
                this.listener.onError(stageCode, code, message);
            }
        }
    }
}
