/*
 * Keeps per-placement configurations in a persistent store, keyed by app id, placement id and a
 * level of 0, 1 or 2. For each load it decides whether to answer from the stored configuration,
 * request a fresh one, or do both. loadAd builds an AdRequestSource, picks a branch from the
 * cached placement's flags and passes the request to AdRequester with a LoadListener. That
 * listener's finish path calls back into onLoadResult, which parses and saves the response, may
 * start a follow-up request, and then reports onSuccess, onUpdate or onFail. CallbackWrapper
 * forwards at most one onSuccess or onFail per load and records the delivered placement's load
 * level.
 */
package com.brilano.sdk.core.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.config2.AdRequestSource;
import com.brilano.sdk.core.common.AdNetworkRegistry;
import com.brilano.sdk.core.common.MyOfferApiBridge;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.util.PreferenceStore;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.core.common.task.DelayedTask;
import com.brilano.sdk.core.common.task.TaskQueue;
import com.brilano.sdk.core.common.task.TaskScheduler;
import com.brilano.sdk.core.placementstat.PlacementStat;

import java.util.Map;

import org.json.JSONObject;

public class AdLoader3 {

    public static final String TAG = "un";
    /**
     * Volatile so that threads passing the unsynchronized first null check in getInstance see a
     * fully constructed loader.
     */
    private static volatile AdLoader3 instance;
    private Context context;
    /**
     * Persistent strategy store: getValidAd reads level 0, pollAd reads level 1, getReadyAd reads
     * level 2.
     */
    private final PlaceStrategySaver store;
    /**
     * In-memory pre-placement source, used by pollAd only when the store has nothing at level 1.
     */
    private final PrePlacementStrategyLoader memCache;
    private final AdRequester requester;

    private AdLoader3(Context context) {
        super();
        this.context = context;
        store = new PlaceStrategySaver(context);
        memCache = new PrePlacementStrategyLoader();
        // The requester is given this loader while it is still being constructed.
        requester = new AdRequester(this);
    }

    /**
     * Double-checked lazy creation: only the context from the very first call is kept, and
     * contexts passed later are ignored.
     */
    public static AdLoader3 getInstance(Context context) {
        if (instance == null) {
            synchronized (AdLoader3.class) {
                if (instance == null) {
                    instance = new AdLoader3(context);
                }
            }
        }
        return instance;
    }

    /**
     * Get cached Placement configuration.
     */
    public final PlacementConfig getAd(String pid) {
        String appKey = SdkCore.getInstance().getAppId();
        return store.getStrategy(appKey, pid);
    }

    /**
     * Fetch Placement configuration of a specified state.
     */
    public final PlacementConfig getAdWithType(String pid, int type) {
        String appKey = SdkCore.getInstance().getAppId();
        return store.loadStrategy(appKey, pid, type);
    }

    /**
     * Clears the timestamps recorded for failed source loads.
     */
    public final void resetLoadTime() {
        // Removes the preference group that LoadListener.onLoadError fills with per-source failure
        // times.
        PreferenceStore.remove(context, SigL360.d(16754));
    }

    /**
     * Writes adInfo under a fixed key. When adInfo is null it writes the stored placement's params
     * JSON instead. Nothing is written when info is null, when both sources are absent, or when
     * the placement has no params; exceptions from put are swallowed.
     */
    private void putAdInfo(JSONObject info, JSONObject adInfo, String pid) {
        if (info != null && (adInfo != null || !TextUtils.isEmpty(pid))) {
            String key = SigL360.d(16550);
            try {
                if (adInfo != null) {
                    info.put(key, adInfo);
                } else if (!TextUtils.isEmpty(pid)) {
                    PlacementConfig ad = getAd(pid);
                    if (ad != null) {
                        JSONObject paramsJson = ad.getParamsJson();
                        if (paramsJson != null) {
                            info.put(key, paramsJson);
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Answers the caller either from the cached placement, from a fresh request, or first from the
     * cache and later with an onUpdate. notify set to true skips every cache check and always
     * requests, using statusName when it is non-empty.
     */
    public final void loadAd(final PlacementConfig placement, String source, String scene, final String placementId, Map<String, Object> extras, final Callback callback, int loadType, boolean notify, ATAdRequest adEvent, boolean isAsync, String statusName) {
        // The wrapper stops a second onSuccess or onFail, for example one from the timeout task
        // and one from the request result, from reaching the caller.
        final CallbackWrapper mCallback = new CallbackWrapper(placementId, callback);

        String unit = (placement != null) ? placement.getSourceKey() : "";
        Map<String, Object> params = SdkCore.getInstance().getParamsByKey(placementId);
        JSONObject info = AdNetworkRegistry.getInstance().getConfigJson(placementId);
        final AdRequestSource request = new AdRequestSource(source, scene, placementId, unit, params, extras, info, adEvent);
        request.setPreload(isAsync);
        request.setLoadType(loadType);

        // No cached placement: the listener gets null as its fallback, so a failed request ends in
        // onFail rather than onSuccess.
        if (placement == null) {
            final String defaultName = SigL360.d(21);
            request.setStatus(defaultName);
            requester.loadAd(context, request, new LoadListener(this, request, mCallback, null));
        } else if (placement.isLoading()) {
            placement.setState(4);
            mCallback.onSuccess(placement);
        } else {
            placement.setState(3);
            request.setExtras(placement.getMergedMap());

            if (!notify) {
                final boolean isForce = placement.isForceLoad();
                // Hold-cache answers with the cached placement first, then refreshes without
                // extras. The refreshed result is still saved, but the wrapper drops its onSuccess
                // because it has already finished.
                if (placement.isHoldCache()) {
                    mCallback.onSuccess(placement);
                    request.setExtras(null);
                    request.setStatus(SigL360.d(21));
                    requester.loadAd(context, request, new LoadListener(this, request, mCallback, placement));
                } else {
                    // A stale placement that is not force-loaded is answered now, and the listener
                    // is detached. Every later callback for this load, including onUpdate, onStart
                    // and onFinish, then reaches no one.
                    if (!isForce && placement.isStale()) {
                        mCallback.onSuccess(placement);
                        mCallback.listener = null;
                    }

                    // The level 0 entry decides the rest of this branch; without one, a plain
                    // request is made with the default status.
                    PlacementConfig loadedPlacement = getValidAd(placementId);
                    if (loadedPlacement == null) {
                        request.setExtras(null);
                        request.setStatus(SigL360.d(21));
                        requester.loadAd(context, request, new LoadListener(this, request, mCallback, placement));
                    } else {
                        request.setExtras(loadedPlacement.getMergedMap());
                        // This compares the parameters SdkCore holds now with those saved in the
                        // configuration.
                        boolean hasChanged = !params.equals(loadedPlacement.getParams());
                        boolean isNeedReload = loadedPlacement.isNeedReload();
                        boolean isNeedReload2 = MyOfferApiBridge.getInstance().check(context, placementId);
                        boolean thresholdSet = loadedPlacement.isThresholdSet();

                        // A refresh runs if any one of the five conditions holds; when none holds,
                        // the cached placement is returned with no request.
                        if (!(!hasChanged && !isNeedReload && !isNeedReload2 && !isForce && !thresholdSet)) {
                            // The status records only the first matching cause, in this order:
                            // force, changed params, the external check, reload, then threshold.
                            if (isForce) {
                                request.setStatus(SigL360.d(32167));
                            } else if (hasChanged) {
                                request.setStatus(SigL360.d(5286));
                            } else if (isNeedReload2) {
                                request.setStatus(SigL360.d(32168));
                            } else if (isNeedReload) {
                                request.setStatus(SigL360.d(1843));
                            } else if (thresholdSet) {
                                request.setStatus(SigL360.d(32169));
                            }

                            loadedPlacement.setRetry(0);
                            // A one-element array lets the anonymous task and the listener share a
                            // mutable flag. True means the caller was already answered, so
                            // onLoadResult sends onUpdate instead of onSuccess.
                            final boolean[] flags = new boolean[1];
                            DelayedTask task = null;
                            // The delay and the reason are chosen together. Force gives
                            // getFirstDelay with reason 3, changed params give getRetryDelay with
                            // reason 2, and otherwise getDefaultDelay with reason 1. For example,
                            // unforced with changed params yields the retry delay and reason 2.
                            long delay = (!isForce) ? ((!hasChanged) ? loadedPlacement.getDefaultDelay() : loadedPlacement.getRetryDelay()) : loadedPlacement.getFirstDelay();
                            int reason = (!isForce) ? ((!hasChanged) ? 1 : 2) : 3;
                            TaskQueue task2 = TaskScheduler.getInstance();
                            // A non-zero delay acts as a timeout: the task answers with the cached
                            // placement in state 1 and reports the reason. LoadListener cancels
                            // the task when the request ends, so it fires only if the request
                            // outlasts the delay. A zero delay answers at once.
                            if (delay != 0L) {
                                task = new DelayedTask() {
                                    @Override
                                    public final void run() {
                                        flags[0] = true;
                                        placement.setState(1);
                                        mCallback.onSuccess(placement);
                                        AdReporter.reportPlacementOnly(SigL360.d(2503), "", SigL360.d(32158), "", placementId, "", "", null, request.getRequestKey(), reason);
                                    }
                                };
                                task2.schedule(task, delay, false);
                            } else {
                                flags[0] = true;
                                mCallback.onSuccess(placement);
                            }

                            PlacementStat.getInstance().recordLoad(placementId);
                            // This is the only listener built with the queue, the task and the
                            // flags, so only this path gets timeout cancelling and onUpdate
                            // delivery.
                            requester.loadAd(context, request, new LoadListener(this, request, mCallback, placement, task2, task, flags));
                        } else {
                            mCallback.onSuccess(placement);
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(statusName)) {
                    request.setStatus(statusName);
                }
                requester.loadAd(context, request, new LoadListener(this, request, mCallback, placement));
            }
        }
    }

    /**
     * Requires JSONObject data and a non-null request. Otherwise it falls back to the placement
     * passed in by the listener, or fails when there is none.
     */
    public final void onLoadResult(int loadType, Object data, AdRequestSource request, Callback callback, boolean[] flags, PlacementConfig placement) {
        boolean hasData;

        if (data instanceof JSONObject && request != null) {
            int state;
            JSONObject newData = (JSONObject) data;
            try {
                int loadLevel = 0;
                // Stamps the response with the current time and a load level: 1 when loadType is
                // 1, and 0 for any other type.
                newData.put(SigL360.d(32160), System.currentTimeMillis());

                if (loadType == 1) {
                    loadLevel = 1;
                }
                newData.put(SigL360.d(32161), loadLevel);
                // The level read from the response, 0 by default, selects which stored
                // configuration receives the new data. Any error is only logged, and parsing
                // continues below.
                int level = newData.optInt(SigL360.d(32162), 0);

                PlacementConfig oldPlacement = getAdWithType(request.getPlacementId(), level);
                if (oldPlacement != null) {
                    oldPlacement.applyConfig(newData, request.getPlacementId());
                }
            } catch (Throwable e) {
                Log.e(TAG, SigL360.d(32163) + e.getMessage());
            }

            // parse may return null; the caller then gets onFail unless it was already answered.
            final PlacementConfig placement2 = PlacementConfig.parse(request.getPlacementId(), newData);
            final String placementId = request.getPlacementId();
            if (placement2 != null) {

                // Bidding requests mark the result with state 5, and all others with state 2.
                if (request.isBidding()) {
                    state = 5;
                } else {
                    state = 2;
                }
                placement2.setState(state);

                // The raw response is stored alongside the configuration only when the format is
                // 1.
                saveAd(placementId, placement2, (placement2.getFormat() == 1) ? newData : null, placement2.getLoadLevel());

                // A stale result from a type 3 load starts one follow-up request as type 2 without
                // extras. Changing the type on the shared request keeps this branch from matching
                // it again.
                if (request.getLoadType() == 3 && placement2.isStale()) {
                    request.setLoadType(2);
                    request.setExtras((Map)null);
                    request.setStatus(SigL360.d(32164));
                    requester.loadAd(context, request);
                } else if (placement2.isReloadable()) {

                    // Runs off the calling thread. It tracks the payload when the action is 1,
                    // then either re-requests as type 1, seeded with the level 2 configuration's
                    // merged map when one exists, or drops the level 2 entry.
                    TaskExecutor.getInstance().postBackground(new Runnable() {
                        @Override
                        public final void run() {
                            if (placement2.getAction() == 1) {
                                MyOfferApiBridge.getInstance().track(context, placementId, placement2.getJsonPayload());
                            }

                            if (placement2.isNeedFallback()) {
                                request.setLoadType(1);
                                PlacementConfig placement = getReadyAd(placementId);
                                if (placement != null) {
                                    request.setExtras(placement.getMergedMap());
                                } else {
                                    request.setExtras((Map)null);
                                }
                                request.setStatus(SigL360.d(32159));
                                requester.loadAd(context, request);
                            } else {
                                store.removeStrategy(request.getAppId(), placementId, 2);
                            }
                        }
                    });
                }
            }

            // flags[0] is set once the caller has already been answered with the cached placement
            hasData = flags != null && flags.length > 0 && flags[0];

            // Already answered, so a successfully parsed result is sent as an update; a parse
            // failure is not reported.
            if (hasData) {
                if (callback != null && placement2 != null) {
                    callback.onUpdate(placement2);
                }
            } else if (callback != null) {
                if (placement2 != null) {
                    callback.onSuccess(placement2);
                } else {
                    callback.onFail(ErrorCode.getErrorCode(SigL360.d(16493), "", SigL360.d(32165)));
                }
            }

        } else if (callback != null) {
            if (placement == null) {
                callback.onFail(ErrorCode.getErrorCode(SigL360.d(16493), "", SigL360.d(32166)));
            } else {
                callback.onSuccess(placement);
            }

        }
    }

    public final void saveAd(String pid, PlacementConfig placement, JSONObject adInfo, int loadType) {
        String appKey = SdkCore.getInstance().getAppId();
        store.saveStrategy(appKey, pid, placement, adInfo, loadType);
    }

    /**
     * LoadListener passes the app id and the placement id here, so this drops the stored strategy
     * at the configuration's own load level. A null configuration does nothing.
     */
    public final void reportAd(String pid, String requestId, PlacementConfig config) {
        if (config == null) {
            return;
        }

        int loadLevel = config.getLoadLevel();
        store.removeStrategy(pid, requestId, loadLevel);
    }

    public final PlacementConfig getCachedAd(String pid) {
        return getAd(pid);
    }

    public final void setAdState(String placementId, int mode) {
        store.setMode(placementId, mode);
    }

    public final PlacementConfig peekAd(String pid) {
        String appKey = SdkCore.getInstance().getAppId();
        return store.getStrategy(appKey, pid);
    }

    public final PlacementConfig getReadyAd(String pid) {
        String appKey = SdkCore.getInstance().getAppId();
        return store.loadStrategy(appKey, pid, 2);
    }

    public final PlacementConfig getValidAd(String pid) {
        String appKey = SdkCore.getInstance().getAppId();
        return store.loadStrategy(appKey, pid, 0);
    }

    /**
     * When a level 0 entry exists, the level 1 entry is deleted and null is returned. Otherwise
     * level 1 is used, falling back to the memory cache. Whatever is found is saved back at level
     * 1, so an entry from memory becomes persistent.
     */
    public final PlacementConfig pollAd(String pid) {
        String appKey = SdkCore.getInstance().getAppId();
        if (store.loadStrategy(SdkCore.getInstance().getAppId(), pid, 0) != null) {
            store.removeStrategy(appKey, pid, 1);
            return null;
        }

        PlacementConfig placement = store.loadStrategy(appKey, pid, 1);
        if (placement == null) {
            placement = memCache.loadPrePlacement(pid);
        }

        if (placement != null) {
            saveAd(pid, placement, null, 1);
        }

        return placement;
    }

    /**
     * Records a load attempt for the placement in the store; no stored entry is deleted.
     */
    public final void removeAd(String pid) {
        String appKey = SdkCore.getInstance().getAppId();
        store.recordAttempt(appKey, pid);
    }

    /**
     * Returns the store's first-attempt check for this placement under the current app id.
     */
    public final boolean hasAd(String pid) {
        return store.isFirstAttempt(SdkCore.getInstance().getAppId(), pid);
    }

    public final void clearMemAd(String pid) {
        memCache.clear(pid);
    }

    /**
     * Drops the placement's stored strategies at every level (SdkCore.removeCachedData clears
     * them together with the app's settings).
     */
    public final void removePlacement(String pid) {
        String appKey = SdkCore.getInstance().getAppId();
        for (int level = 0; level <= 2; level++) {
            store.removeStrategy(appKey, pid, level);
        }
    }

    /** SdkCore's start step: strategies are read from the store when asked, so nothing is loaded ahead. */
    public final void init() {
    }

    /**
     * Returns the attempt count recorded by removeAd, not a load state.
     */
    public final int getAdStatus(String pid) {
        String appKey = SdkCore.getInstance().getAppId();
        return store.getAttemptCount(appKey, pid);
    }

    public interface Callback {
        void onStart();

        void onFail(AdError adError);

        void onSuccess(PlacementConfig placement);

        void onFinish();

        void onUpdate(PlacementConfig placement);
    }

    /**
     * Wraps the caller's callback so that only the first onSuccess or onFail is forwarded.
     * onStart, onFinish and onUpdate pass through whenever a listener is set.
     */
    public static final class CallbackWrapper implements Callback {
        private final String placementId;
        private volatile boolean finished = false;
        /**
         * Not final because loadAd sets it to null to detach the caller after answering a stale
         * placement.
         */
        private Callback listener;

        public CallbackWrapper(String pid, Callback callback) {
            this.placementId = pid;
            this.listener = callback;
        }

        @Override
        public final void onStart() {
            // Reading the field once means a listener detached between the check and the call
            // cannot cause a null dereference.
            Callback current = listener;
            if (current != null) {
                current.onStart();
            }
        }

        @Override
        public final void onFail(AdError error) {
            if (listener != null && !finished) {
                finished = true;
                listener.onFail(error);
            }

        }

        @Override
        public final void onSuccess(PlacementConfig placement) {
            if (listener != null && !finished) {
                // The placement must be non-null. Its load level is stored as the placement's mode
                // before the caller is notified.
                int loadLevel = placement.getLoadLevel();
                AdLoader3.getInstance(SdkCore.getInstance().getContext()).setAdState(placementId, loadLevel);
                finished = true;
                listener.onSuccess(placement);
            }
        }

        @Override
        public final void onFinish() {
            Callback current = listener;
            if (current != null) {
                current.onFinish();
            }
        }

        @Override
        public final void onUpdate(PlacementConfig placement) {
            Callback current = listener;
            if (current != null) {
                current.onUpdate(placement);
            }
        }
    }
}
