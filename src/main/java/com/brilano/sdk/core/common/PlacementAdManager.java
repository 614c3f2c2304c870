/*
 * Keeps one manager per placement and format in a registry, loads ads for that placement and
 * answers questions about its cached ads. A public load enters through loadAdOrFallback or loadAd.
 * loadAd runs its checks on the task executor while holding the manager's lock, then hands the
 * placement config to the config loader; performLoad later prepares the offers, registers an
 * AdInfoResult under the request id, creates a LoadController and dispatches an AdRequestTask.
 * Cache queries pass through usePlacementSettings, and when A/B testing applies they merge with a
 * variant manager found through AbTestManager. The loading flag, currentRequestId, the loaders
 * map, pendingLoads and the retry-window fields form the state these paths share.
 */
package com.brilano.sdk.core.common;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdRealTimeFilter;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.basead.adx.api.ATAdxSetting;
import com.brilano.sdk.core.check.CounterManager;
import com.brilano.sdk.core.check.IntervalGuard;
import com.brilano.sdk.core.check.LimitManager;
import com.brilano.sdk.core.common.config.CachePolicy;
import com.brilano.sdk.core.common.config.Settings2;
import com.brilano.sdk.core.common.config.SettingsManager;
import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.AdDetails;
import com.brilano.sdk.core.common.config2.AdExtras;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdLoadException;
import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdPlacementInfo;
import com.brilano.sdk.core.common.config2.AdRequestInfo;
import com.brilano.sdk.core.common.config2.AdRequestParams;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.AdStat;
import com.brilano.sdk.core.common.config2.CachedAdState;
import com.brilano.sdk.core.common.config2.NetworkResponse;
import com.brilano.sdk.core.common.config2.LoadRequest;
import com.brilano.sdk.core.common.config2.PendingLoad;
import com.brilano.sdk.core.common.config2.AdRequestKey;
import com.brilano.sdk.core.common.control.AdInfoFactory;
import com.brilano.sdk.core.common.control.AdLoadCallback;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.listener.AdLoader2;
import com.brilano.sdk.core.common.listener.LoadListener2;
import com.brilano.sdk.core.common.listener.RetryingAdLoader;
import com.brilano.sdk.core.common.pipeline.LoadTaskInfo;
import com.brilano.sdk.core.common.pipeline.OfferSelector;
import com.brilano.sdk.core.common.pipeline.chain.DefaultLoadStep;
import com.brilano.sdk.core.common.pipeline.chain.LoadChain;
import com.brilano.sdk.core.common.pipeline.chain.LoadContext;
import com.brilano.sdk.core.common.pipeline.chain.LoadStep;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.report.AnalyticsTracker;
import com.brilano.sdk.core.common.util.AdPriceComparator;
import com.brilano.sdk.core.common.util.AdUnitBuilder;
import com.brilano.sdk.core.common.util.CommonUtil2;
import com.brilano.sdk.core.common.util.NetworkLogger;
import com.brilano.sdk.core.common.util.PlacementPrepareUtils;
import com.brilano.sdk.core.common.util.ResourceUtils;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.core.config.AdUnitParser;
import com.brilano.sdk.core.config.PlacementConfig;
import com.brilano.sdk.core.network.AdRequestTask;
import com.brilano.sdk.core.network.RequestDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stacktrace.util.StackTraceHelper;

/**
 * Manager for ad loading and caching of a single placement.
 * <p>
 * Resolves the placement configuration, runs the limit checks, dispatches the load
 * request and merges cached ads with those of a shared A/B test instance.
 */
public final class PlacementAdManager {
    /*
     * True while a load operation is in progress, prevents duplicate loads.
     */
    protected boolean loading;

    /*
     * Status holder that proxies framework-level callbacks.
     */
    LoadStatusHolder loadCallback;

    /*
     * Listener that is bound to the request id of each load.
     */
    LoadListener2 listener;

    /*
     * Controller managing automatic reloads.
     */
    AdLoader2 controller;

    /*
     * Set by markRetryScheduled(); while set, loads within the cache duration are rejected as too frequent.
     */
    private boolean retryScheduled;

    /*
     * Time at which markRetryScheduled() opened the rejection window.
     */
    private long lastRequestTime;

    /*
     * Cached ad request object of the last load.
     */
    private ATAdRequest adRequest;
    /**
     * Load params of the most recent load, stored by loadAd through setLoadConfig. selectBestAd
     * reads it from the shared manager when it records the A/B test event for a missing variant
     * ad.
     */
    private AdLoadParams loadConfig;
    private final String defaultTag = SigL360.d(8389);
    /**
     * Request id of the load that performLoad last registered, and empty until the first one.
     * isLoading looks this id up in loaders. A load of type 5 is dropped while the id is still
     * empty.
     */
    protected String currentRequestId = "";
    /**
     * Code value of the payload of the last registered load. loadAd passes it to LoadSkipReporter
     * when it skips a load because another one is still running.
     */
    private String requestToken = "";

    /*
     * Set after a load was rejected as too frequent, so repeated rejections are not reported again.
     */
    private boolean forceRefresh = false;

    /*
     * Counts consecutive automatic reloads (load types 4 and 5).
     */
    protected int retryCount = 1;

    /*
     * Finishes the load result once its load controller reports a state change.
     */
    LoadController.StateListener loadTaskListener = new LoadController.StateListener() {
        @Override
        public final void onState(AdInfoResult statusResult) {
            // The listener is attached to every LoadController that performLoad creates. A null
            // result is ignored, and any other result is finished here.
            if (statusResult != null) {
                statusResult.finish();
            }
        }
    };
    /**
     * Application context only, stored by the constructor and used for the singletons this class
     * reads, such as the caches, limit managers and analytics.
     */
    protected Context appContext;
    protected String placementId;

    /*
     * Load results keyed by request id.
     */
    protected ConcurrentHashMap<String, AdInfoResult> loaders;

    /*
     * Pending items, counted and pruned by countPending().
     */
    final List<PendingLoad> pendingLoads;

    /*
     * Private constructor; use {@link #getOrCreate(Context, String, String)} instead.
     *
     * @param context     the Android context (application context stored internally)
     * @param placementId the placement identifier
     */
    private PlacementAdManager(Context context, String placementId) {
        // Keeps the application context rather than the caller's, because the manager stays in a
        // registry and outlives any single caller.
        this.appContext = context.getApplicationContext();
        this.placementId = placementId;
        // A concurrent map, because the executor task adds entries while getters such as
        // getLoader, isLoading and updateLoaderPrice read them without taking the manager lock.
        // Its initial capacity is 5.
        this.loaders = new ConcurrentHashMap<>(5);
        // The list is synchronized, yet countPending, clearPendingItems and the remove methods
        // still lock on it explicitly, because a synchronized list does not guard iteration or a
        // check followed by a remove.
        this.pendingLoads = Collections.synchronizedList(new ArrayList<PendingLoad>(2));
        // SdkCore receives this context only when it has none yet, so the first manager created
        // seeds it and later managers leave it unchanged.
        if (SdkCore.getInstance().getContext() == null) {
            SdkCore.getInstance().setContext(this.appContext);
        }
    }

    /**
     * Static setter that returns the assigned value, so callers can use it as an expression. The
     * executor task in loadAd calls it to store the request of each load.
     */
    public static ATAdRequest setAdRequest(PlacementAdManager manager, ATAdRequest request) {
        manager.adRequest = request;
        return request;
    }

    /*
     * Get or create a PlacementAdManager for the given placement and format.
     * Uses a registry to keep a single manager per placementId + format combination.
     *
     * @param context     the Android context
     * @param placementId the placement ID
     * @param format      the ad format
     * @return the manager instance (existing or newly created)
     */
    public static PlacementAdManager getOrCreate(Context context, String placementId, String format) {
        // Double-checked lookup. The first find runs without a lock. The second find runs under
        // the class lock, so two threads cannot both create and register a manager for the same
        // placement and format.
        PlacementAdManager existing = AdNetworkRegistry.getInstance().find(placementId, format);
        if (existing == null) {
            synchronized (PlacementAdManager.class) {
                existing = AdNetworkRegistry.getInstance().find(placementId, format);
                if (existing == null) {
                    existing = new PlacementAdManager(context, placementId);
                    // String switch in two stages: the hash code is a fast pre-test and equals
                    // against the two format strings decides. Any other format gives kind -1.
                    int formatHash = format.hashCode();
                    int kind;
                    if (formatHash != 49) {
                        if (formatHash == 51 && format.equals(SigL360.d(5286))) {
                            kind = 1;
                        } else {
                            kind = -1;
                        }
                    } else if (format.equals(SigL360.d(21))) {
                        kind = 0;
                    } else {
                        kind = -1;
                    }
                    // Only the two recognised formats receive a RetryingAdLoader. For every other
                    // format the controller stays null, so isControllerReady returns false,
                    // scheduleReload does nothing and shouldRefresh falls back to canUseCache.
                    if (kind == 0 || kind == 1) {
                        existing.controller = new RetryingAdLoader(placementId, format);
                    }
                    // Registration happens inside the lock, so the re-check of any thread that was
                    // waiting finds this instance rather than creating a second one.
                    AdNetworkRegistry.getInstance().register(placementId, format, existing);
                }
            }
        }
        return existing;
    }

    /**
     * Static setter that returns the assigned value. loadAd calls it so that selectBestAd can
     * later read this load's params from the shared manager.
     */
    public static AdLoadParams setLoadConfig(PlacementAdManager manager, AdLoadParams config) {
        manager.loadConfig = config;
        return config;
    }

    /*
     * Returns a cached ad of the shared instance, or null.
     *
     * @param context            the Android context
     * @param sharedPlacementId  the group id of the shared instance
     * @param format             the format key of the shared instance
     * @param loadConfig         the load configuration
     * @return available cached ad, or null
     */
    public static AdInstance loadCachedAd(Context context, String sharedPlacementId, String format, AdLoadParams loadConfig) {
        // Delegates to fetchFromSharedInstance, which asks the shared manager for a cache-only
        // result. A block is therefore reported as a batch event and not as a strategy event.
        return fetchFromSharedInstance(context, sharedPlacementId, format, loadConfig);
    }

    /*
     * Selects the best ad between the given instance and its A/B test variant.
     * Compares the offers of both ads and returns the preferred one.
     *
     * @param context        the Android context
     * @param tryCacheOnly   passed through to the cache lookup
     * @param synchronous    passed through to the cache lookup
     * @param result         the request params to populate
     * @param shared         the instance to compare with the variant
     * @param settings       the placement settings
     * @return the best available ad, or null
     */
    private AdInstance selectBestAd(Context context, boolean tryCacheOnly, boolean synchronous,
                                    AdRequestParams result, PlacementAdManager shared, PlacementConfig settings) {
        AdInstance variantAd;
        String placementIdKey = settings.getGroupId();
        int settingsFlag = settings.getLevel();
        AbTestManager.getInstance();
        // The variant is looked up by the group id, with the config level turned into a string as
        // its format key. When no such manager is known, the variant side is skipped and variantAd
        // stays null.
        PlacementAdManager variantManager = AbTestManager.findPlacement(placementIdKey, String.valueOf(settingsFlag));
        if (variantManager != null) {
            AdExtras extras = new AdExtras();
            fillExtras(extras, this.placementId, settings);
            // The params object may be null; extras and request are set only when it is present.
            // The same object is then passed to the shared lookup below, so it still carries the
            // variant's extras and ad request there.
            if (result != null) {
                result.setExtras(extras);
                result.setAdRequest(variantManager.adRequest);
            }
            variantAd = variantManager.getLoadedAd(context, tryCacheOnly, synchronous, result);
            if (variantAd != null) {
                // Attaches this placement's request info to the variant ad's payload, so that the
                // ad served through the variant is tracked under this placement.
                AdUnitBuilder.attachRequestInfo(this.placementId, settings, variantAd.getPayload());
            }
        } else {
            variantAd = null;
        }
        AdInstance sharedAd = shared.getLoadedAd(context, tryCacheOnly, synchronous, result);
        String primaryAdSource = "";
        String sharedAdSource;
        String sharedLoadNum;
        AdRequestPayload sharedPayload;
        boolean hadPrimary;
        // Collects the shared ad's source name and load sequence for the report. Both values are
        // empty strings when there is no shared ad or it has no payload.
        if (sharedAd != null) {
            sharedPayload = sharedAd.getPayload();
            if (sharedPayload != null) {
                sharedAdSource = sharedPayload.getSourceName();
                sharedLoadNum = String.valueOf(sharedPayload.getLoadSeq());
            } else {
                sharedAdSource = "";
                sharedLoadNum = "";
                sharedPayload = null;
            }
            hadPrimary = true;
        } else {
            hadPrimary = false;
            sharedAdSource = "";
            sharedLoadNum = "";
            sharedPayload = null;
        }
        boolean hadVariant;
        if (variantAd != null) {
            AdDetails variantPayload = variantAd.getPayload();
            if (variantPayload != null) {
                primaryAdSource = variantPayload.getSourceName();
            }
            hadVariant = true;
        } else {
            // Runs only when the variant has no ad. The shared request is recorded under the group
            // id, and event 17 is recorded with the shared manager's load params and payload.
            AbTestManager.getInstance().recordRequest(placementIdKey, shared.adRequest);
            AbTestManager.getInstance().recordEvent(settings, 17, shared.loadConfig, sharedPayload);
            hadVariant = false;
        }
        // The variant wins when the shared side has no ad, or when AdPriceComparator.compare
        // returns a negative value for the variant's offer against the shared offer. On a result
        // of 0 the shared ad is kept.
        if (variantAd != null && (sharedAd == null || AdPriceComparator.compare(variantAd.getOffer(), sharedAd.getOffer()) < 0)) {
            sharedAd = variantAd;
        }
        // The first flag is true when either side had an ad. The two source arguments are the
        // shared ad's source followed by the variant's, which is held in primaryAdSource. The
        // report receives the payload of whichever ad won, or null.
        AdReporter.reportPlacementResult(this.placementId, placementIdKey, settings, sharedAd != null ? sharedAd.getPayload() : null,
                hadPrimary || hadVariant, hadPrimary, hadVariant, sharedAdSource, primaryAdSource, sharedLoadNum);
        return sharedAd;
    }

    /*
     * Returns the placement config passed in the local params, unless debugMode is set.
     *
     * @param debugMode       when true, returns null
     * @param placementRecord the local params of the placement
     * @return the stored PlacementConfig, or null
     */
    public static PlacementConfig findSetting(boolean debugMode, Map placementRecord) {
        // Returns null in debug mode or when the params are null. A value under the key that is
        // not a PlacementConfig is also treated as absent, so loadAd then falls back to the config
        // loader.
        if (!debugMode && placementRecord != null) {
            Object rawContent = placementRecord.get(SigL360.d(16520));
            if (rawContent instanceof PlacementConfig) {
                return (PlacementConfig) rawContent;
            }
        }
        return null;
    }

    /*
     * Build a request key from batch token, provider ID, mode flag and timestamp.
     *
     * @param config the load config containing batch info
     * @return request key string
     */
    private static String buildRequestKey(AdConfig3 config) {
        // The key is a plain concatenation with the current millisecond. Two calls with the same
        // batch fields in the same millisecond therefore produce equal keys.
        return config.batchToken + config.providerId + config.modeFlag + System.currentTimeMillis();
    }

    /*
     * Returns a key combining the three given values and the current time.
     */
    public static String buildUniqueKey(String placementId, String network, String eventId) {
        // As with buildRequestKey, uniqueness rests only on the millisecond clock. Equal inputs
        // within one millisecond give the same key.
        return placementId + network + eventId + System.currentTimeMillis();
    }

    /*
     * Loads ad candidates from both the A/B test variant and the given instance,
     * merged and sorted when both have ads.
     *
     * @param context  the Android context
     * @param shared   the instance to merge with the variant
     * @param config   the placement settings
     * @return ad infos of the candidates
     */
    private List<ATAdInfo> collectAds(Context context, PlacementAdManager shared, PlacementConfig config) {
        // Follows the same merge rules as the A/B branch of getAllAds, but takes the shared
        // manager as a parameter instead of using this one.
        String groupId = config.getGroupId();
        AbTestManager.getInstance();
        PlacementAdManager variant = AbTestManager.findPlacement(groupId, String.valueOf(config.getLevel()));
        AdRequestParams records = new AdRequestParams();
        AdExtras records2 = new AdExtras();
        List<AdInstance> variantCaches;
        if (variant != null) {
            fillExtras(records2, this.placementId, config);
            records.setExtras(records2);
            records.setAdRequest(variant.adRequest);
            // queryAdsIfAllowed returns null when the variant is blocked by config, interval or
            // limit rules. A blocked variant is handled exactly like a missing one.
            variantCaches = variant.queryAdsIfAllowed(context);
        } else {
            variantCaches = null;
        }
        List<AdInstance> nativeCaches = shared.queryAdsIfAllowed(context);
        // With no variant list, the shared list alone is converted. A null or empty shared list
        // yields an empty result list.
        if (variantCaches == null) {
            return toAdInfos(records, nativeCaches);
        }
        // When both sides have ads, the variant's ads are appended to the shared list and the
        // whole list is sorted with AdInfoOrder. When only the variant has ads, its list is used
        // alone.
        if (nativeCaches != null && nativeCaches.size() != 0) {
            nativeCaches.addAll(variantCaches);
            Collections.sort(nativeCaches, new AdInfoOrder(this));
            return toAdInfos(records, nativeCaches);
        }
        return toAdInfos(records, variantCaches);
    }

    /*
     * Converts a list of AdInstance objects to a list of ATAdInfo objects.
     * Applies the shared extras of the params to each ad's payload.
     *
     * @param instances the request params holding the shared extras
     * @param shared    list of AdInstance objects to convert
     * @return list of ATAdInfo objects
     */
    private static List<ATAdInfo> toAdInfos(AdRequestParams instances, List<AdInstance> shared) {
        ArrayList<ATAdInfo> result = new ArrayList<>(3);
        // Returns an empty list, never null, for null or empty input, so collectAds and the A/B
        // branch of getAllAds always hand back a list.
        if (shared == null || shared.size() <= 0) {
            return result;
        }
        AdExtras extras = null;
        // The extras are read from the params on each pass, but they do not change between passes.
        // A null AdInstance gives null for both the ad and the adapter and is skipped.
        for (AdInstance ad : shared) {
            if (instances != null) {
                extras = instances.getExtras();
            }
            BaseAd direct = ad != null ? ad.getAd() : null;
            ATBaseAdAdapter adapter = ad != null ? ad.getAdapter() : null;
            // The BaseAd is preferred; its detail payload receives the extras before conversion.
            // The adapter is used only when there is no BaseAd, and an entry with neither is left
            // out of the result.
            if (direct != null) {
                if (extras != null) {
                    AdRequestPayload payload = direct.getDetail();
                    if (payload != null) {
                        payload.setAdExtras(extras);
                    }
                }
                result.add(AdInfoFactory.create(direct, adapter, 4));
            } else if (adapter != null) {
                if (extras != null) {
                    AdRequestPayload payload = adapter.getTrackingInfo();
                    if (payload != null) {
                        payload.setAdExtras(extras);
                    }
                }
                result.add(AdInfoFactory.create(adapter, 4));
            }
        }
        return result;
    }

    /*
     * Loads an ad through the given instance with A/B test handling.
     * In mode 1 the shared instance cache is checked first and a hit is reported as loaded.
     *
     * @param context     the Android context
     * @param format      the ad format
     * @param placementId the placement ID
     * @param modelInfo   the load configuration
     * @param result      the public API callback
     * @param shared      the instance that performs the load
     * @param settings    the placement settings
     */
    private void loadAdWithCallback(Context context, String format, String placementId,
                                    AdLoadParams modelInfo, AdLoadCallback result,
                                    PlacementAdManager shared, PlacementConfig settings) {
        // Matches the A/B branch of loadAdOrFallback, except that the load runs through the shared
        // manager passed in, not through this one.
        String sharedGroupId = settings.getGroupId();
        AdExtras options = new AdExtras();
        fillExtras(options, placementId, settings);
        modelInfo.extras = options;
        // One-element holder shared with the handler. After a cache hit the slot is set to null,
        // so the handler receives an empty slot in place of the caller's callback, which has
        // already been told of the load.
        AdLoadCallback[] holders = new AdLoadCallback[]{result};

        // Mode 1 serves from the shared cache first. On a hit the caller is told of a loaded ad at
        // once, and a load is still started afterwards through the CachedFallbackHandler.
        if (settings.getMode() == 1) {
            AdInstance sharedResult = fetchFromSharedInstance(context, sharedGroupId, format, modelInfo);
            if (sharedResult != null) {
                // Writing the new id into the load params makes the following loadAd reuse it,
                // because loadAd generates an id only when request.requestId is empty. The report
                // and the load therefore share one id.
                String reqId = modelInfo.requestId = CommonUtil2.generateRequestId(context);
                String text = new StringBuilder(SigL360.d(16497))
                        .append(placementId).append(SigL360.d(16498)).toString();
                NetworkLogger.logDebugMessage(SigL360.d(16499), text);
                AdRequestPayload payload = sharedResult.getPayload();
                String source = payload != null ? payload.getSourceName() : "";
                AdReporter.reportPlacementDetail(placementId, sharedGroupId, payload, format, reqId, settings, true,
                        SigL360.d(21), SigL360.d(1843), source);
                AdLoadCallback holder = holders[0];
                if (holder != null) {
                    holder.onAdLoaded();
                }
                holders[0] = null;
            } else {
                // On a cache miss the request is recorded under the group id, and the callback
                // stays in the holder for the handler to use.
                AbTestManager.getInstance().recordRequest(sharedGroupId, modelInfo.getRequest());
            }
            shared.loadAd(context, format, placementId, modelInfo,
                    new CachedFallbackHandler(this, holders, placementId, sharedGroupId, format, modelInfo, settings));
            return;
        }
        // Every mode other than 1 skips the cache check and loads directly through a
        // FreshLoadHandler, which receives the context as well as the holder.
        shared.loadAd(context, format, placementId, modelInfo,
                new FreshLoadHandler(this, placementId, sharedGroupId, format, modelInfo, settings, holders, context));
    }

    /*
     * Requests the placement through the config loader and handles the result in a LoadResultHandler.
     *
     * @param context     the Android context
     * @param appId       the app id
     * @param appKey      the app key
     * @param config      the placement config
     * @param request     the load configuration
     * @param placement   the ad payload tracking this load
     * @param format      the ad format
     * @param requestId   the request id of this load
     * @param requestMode the request mode passed to the loader
     */
    private void startNetworkLoad(Context context, String appId, String appKey,
                                  PlacementConfig config, AdLoadParams request,
                                  AdRequestPayload placement, String format, String requestId, int requestMode) {
        // The result of the config loader arrives in LoadResultHandler. The boolean flags and the
        // trailing null are passed unchanged, together with the request mode chosen by the caller.
        AdLoader3.getInstance(context).loadAd(config, appId, appKey, this.placementId, request.extraMap,
                new LoadResultHandler(this, placement, format, request, config, requestId),
                requestMode, false, request.getRequest(), true, null);
    }

    /*
     * Run the load pipeline: set the pipeline start time, build the chain and execute it.
     *
     * @param context     the Android context
     * @param placementId the placement ID
     * @param requestId   the request id of this load
     * @param config      the placement config
     * @param placement   the ad payload tracking this load
     * @param request     the load configuration
     */
    private void runLoadPipeline(Context context, String placementId, String requestId,
                                 PlacementConfig config, AdRequestPayload placement, AdLoadParams request) {
        // The pipeline start time is stamped only when a payload exists. The chain itself still
        // runs when it is null.
        if (placement != null) {
            placement.setPipelineStartTime(SystemClock.elapsedRealtime());
        }
        LoadChainHandler resultHandler = new LoadChainHandler(this, request, context, placementId,
                requestId, config, placement);
        LoadContext loadCtx = new LoadContext(context, placementId, config, resultHandler);
        // The chain holds a single DefaultLoadStep and starts at index 0. Its outcome reaches the
        // LoadChainHandler carried in the LoadContext.
        ArrayList<LoadStep> steps = new ArrayList<>(1);
        steps.add(new DefaultLoadStep());
        new LoadChain(steps, loadCtx, 0).run(loadCtx);
    }

    /**
     * Static form of startNetworkLoad that acts on the given manager. The executor task in loadAd
     * calls it as the last step of a load that passed every check.
     */
    public static void startNetworkLoadFor(PlacementAdManager manager, Context context, String appId, String appKey,
                                           PlacementConfig config, AdLoadParams request, AdRequestPayload placement,
                                           String format, String requestId, int requestMode) {
        AdLoader3.getInstance(context).loadAd(config, appId, appKey, manager.placementId, request.extraMap,
                new LoadResultHandler(manager, placement, format, request, config, requestId),
                requestMode, false, request.getRequest(), true, null);
    }

    /**
     * Static form of runLoadPipeline for a given manager, with the same stamping rule and the same
     * single-step chain.
     */
    public static void runLoadPipelineFor(PlacementAdManager manager, Context context, String placementId,
                                          String requestId, PlacementConfig config, AdRequestPayload placement,
                                          AdLoadParams request) {
        if (placement != null) {
            placement.setPipelineStartTime(SystemClock.elapsedRealtime());
        }
        LoadChainHandler resultHandler = new LoadChainHandler(manager, request, context, placementId,
                requestId, config, placement);
        LoadContext loadCtx = new LoadContext(context, placementId, config, resultHandler);
        ArrayList<LoadStep> steps = new ArrayList<>(1);
        steps.add(new DefaultLoadStep());
        new LoadChain(steps, loadCtx, 0).run(loadCtx);
    }

    /**
     * Always reports the failure (flag true) before the callback holder is notified.
     */
    public static void reportLoadError(PlacementAdManager manager, AdRequestPayload placement, AdError error,
                                       AdLoadParams request) {
        manager.handleLoadError(true, placement, error, request);
    }

    /**
     * Lets the caller choose whether the failure is reported. loadAd passes false for a repeated
     * too-frequent rejection.
     */
    public static void reportLoadThrowable(PlacementAdManager manager, boolean report, AdRequestPayload placement,
                                           Throwable error, AdLoadParams request) {
        manager.handleLoadThrowable(report, placement, error, request);
    }

    private static void fillExtras(AdExtras extras, String placementId, PlacementConfig config) {
        // Copies the placement id, the A/B test id and the A/B test group id into the extras.
        // These extras tag ads served through a shared or variant manager.
        extras.fill(placementId, config.getAbTestId(), config.getAbTestGroupId());
    }

    /*
     * Throws when the prepared payload has no usable result.
     */
    private static void checkLoadPayload(NetworkResponse loadPayload) {
        AdRequestPayload payload = loadPayload.getPayload();
        // The status is checked before success. Status 0 sets error type 5 and picks one of two
        // messages by error code: 1 gives one message, any other code the other. A non-zero status
        // without success sets error type 6.
        if (loadPayload.getStatus() == 0) {
            payload.setErrorType(5);
            int errorType = loadPayload.getErrorInfo().getCode();
            String adNetworkType = SigL360.d(16521);
            if (errorType == 1) {
                throw new AdLoadException(ErrorCode.getErrorCode(SigL360.d(16522), "", ""), adNetworkType);
            }
            throw new AdLoadException(ErrorCode.getErrorCode(SigL360.d(16523), "", ""), adNetworkType);
        }
        if (!loadPayload.isSuccess()) {
            payload.setErrorType(6);
            AdError error = ErrorCode.getErrorCode(SigL360.d(16524), "", "");
            throw new AdLoadException(error, error.getFullErrorInfo());
        }
    }

    /*
     * Sets the load controller for automatic reloads.
     */
    private void setController(AdLoader2 c) {
        this.controller = c;
    }

    /*
     * Throws when the limit manager rejects the placement.
     *
     * @param config  the placement config
     * @param payload the ad payload to update with the result
     */
    public static void validateRequest(PlacementConfig config, AdRequestPayload payload) {
        // -1 means the limit rule passes. States 7 to 10 each map to their own message, any other
        // state to a default. Every rejection sets error type 1 before the throw.
        int state = LimitManager.getInstance(SdkCore.getInstance().getContext()).checkRateRule(config, payload.getPlacementId());
        if (state != -1) {
            String errorMsg;
            switch (state) {
                case 10:
                    errorMsg = SigL360.d(16526);
                    break;
                case 9:
                    errorMsg = SigL360.d(16527);
                    break;
                case 8:
                    errorMsg = SigL360.d(16528);
                    break;
                case 7:
                    errorMsg = SigL360.d(16529);
                    break;
                default:
                    errorMsg = SigL360.d(16525);
                    break;
            }
            payload.setErrorType(1);
            throw new AdLoadException(ErrorCode.getErrorCode(errorMsg, "", ""), SigL360.d(16530));
        }
    }

    /*
     * Forwards a request id and callback to the registered listener.
     */
    private void notifyListener(String key, AdLoadCallback callback) {
        // Does nothing when no listener has been set.
        LoadListener2 l = this.listener;
        if (l != null) {
            l.bindCallback(key, callback);
        }
    }

    /*
     * Marks the load as failed, reports it when requested and notifies the callback holder.
     */
    private void handleLoadError(boolean result, AdRequestPayload placement, AdError error, AdLoadParams request) {
        // Clears the loading flag first, so a later load is not skipped as already running. The
        // payload is always marked failed, while tracking and error reporting happen only when the
        // flag is true. The callback holder is notified in both cases.
        this.loading = false;
        placement.markFailed();
        if (result) {
            AnalyticsTracker.init(this.appContext);
            AnalyticsTracker.track(10, placement);
            AdReporter.reportAdError(placement, error);
        }
        notifyLoadFailure(request, error);
    }

    /*
     * Converts a throwable to an AdError and handles it as a load error.
     */
    private void handleLoadThrowable(boolean result, AdRequestPayload placement, Throwable error, AdLoadParams request) {
        AdError exception;
        // An AdLoadException already carries its AdError. Any other throwable is wrapped with its
        // message as the detail, and that message may be null.
        if (error instanceof AdLoadException) {
            exception = ((AdLoadException) error).error;
        } else {
            String source = error.getMessage();
            exception = ErrorCode.getErrorCode(SigL360.d(6372), "", source);
        }
        handleLoadError(result, placement, exception, request);
    }

    /*
     * Checks if an event type is allowed by the controller.
     *
     * @return the controller's answer, or true if no controller is set
     */
    private boolean isAllowed(int type, List<String> reason) {
        // Inverts the controller's exclusion check. With no controller every type is allowed.
        AdLoader2 c = this.controller;
        if (c != null) {
            return !c.isAdTypeExcluded(type, reason);
        }
        return true;
    }

    /*
     * Checks if a request ID has been set for this placement.
     */
    public static boolean hasRequestId(PlacementAdManager a) {
        // True once performLoad has registered a request. loadAd uses it to drop type 5 loads
        // before any load has happened.
        return !TextUtils.isEmpty(a.currentRequestId);
    }

    public static boolean setForceRefresh(PlacementAdManager a, boolean v) {
        a.forceRefresh = v;
        return v;
    }

    private static boolean canUseCache(PlacementConfig config) {
        // Passes the policy whether the config's cache mode equals 1, along with the config
        // itself.
        return CachePolicy.shouldUseCache(config, config.getCacheMode() == 1);
    }

    /*
     * Returns true when loading is blocked for this placement: no config is found or
     * an interval or limit rule applies. The block is reported when requested.
     */
    private boolean usePlacementSettings(boolean requireImmediate, boolean allowStale, AdRequestParams solutions) {
        // Despite the name, a return of true means blocked. Params and extras are read only when
        // the request params are present; otherwise the reports receive nulls.
        Map<String, Object> params = solutions != null ? solutions.getParams() : null;
        AdExtras settingIds = solutions != null ? solutions.getExtras() : null;

        PlacementConfig loaded = AdLoader3.getInstance(SdkCore.getInstance().getContext()).getAd(this.placementId);

        String requestId = TextUtils.isEmpty(this.currentRequestId) ? "" : this.currentRequestId;

        // When the SdkCore context gives no config, the lookup is repeated through this manager's
        // own application context.
        PlacementConfig settings = loaded == null ? AdLoader3.getInstance(this.appContext).getAd(this.placementId) : loaded;
        if (settings == null) {
            // Reporting depends on the flags. requireImmediate sends a strategy report; otherwise
            // allowStale sends a batch report; when both are false nothing is reported. A missing
            // config uses code 4.
            if (requireImmediate) {
                AdReporter.reportPlacementStrategy(requestId, this.placementId, settings, 4, "", params, solutions);
            } else if (allowStale) {
                AdReporter.reportAdBatch(requestId, this.placementId, false, 4, settings, null,
                        "", "", params, settingIds, solutions);
            }
            return true;
        }

        // Time-based rule
        IntervalGuard.getInstance();
        // The checks run in a fixed order: config, interval, limit. The first failing rule decides
        // the reported code, and later rules are not evaluated.
        int errorCode = IntervalGuard.checkRuleInterval(this.placementId, settings);
        if (errorCode != -1) {
            if (requireImmediate) {
                AdReporter.reportPlacementStrategy(requestId, this.placementId, settings, errorCode, "", params, solutions);
            } else if (allowStale) {
                AdReporter.reportAdBatch(requestId, this.placementId, false, errorCode, settings, null,
                        "", "", params, settingIds, solutions);
            }
            return true;
        }

        // Limit rule
        int ruleError = LimitManager.getInstance(this.appContext).checkRateRule(settings, this.placementId);
        // Same reporting choice as the interval rule, using the code from the limit manager.
        // Reaching the end means nothing blocks loading.
        if (ruleError != -1) {
            if (requireImmediate) {
                AdReporter.reportPlacementStrategy(requestId, this.placementId, settings, ruleError, "", params, solutions);
            } else if (allowStale) {
                AdReporter.reportAdBatch(requestId, this.placementId, false, ruleError, settings, null,
                        "", "", params, settingIds, solutions);
            }
            return true;
        }
        return false;
    }

    /*
     * Try to retrieve a cached ad from the shared instance. Returns null if there is none.
     */
    private static AdInstance fetchFromSharedInstance(Context context, String sharedPlacementId, String format, AdLoadParams modelInfo) {
        AbTestManager.getInstance();
        // The shared manager is looked up by group id and format. Its cache is queried with the
        // load's params, extras and request, with tryCacheOnly true and synchronous false.
        PlacementAdManager shared = AbTestManager.findPlacement(sharedPlacementId, format);
        if (shared != null) {
            AdRequestParams query = new AdRequestParams();
            query.setParams(modelInfo.extraMap);
            query.setExtras(modelInfo.extras);
            query.setAdRequest(modelInfo.getRequest());
            return shared.getLoadedAd(context, true, false, query);
        }
        return null;
    }

    private static PlacementConfig findPlacementConfig(boolean debugMode, Map<String, Object> params) {
        // Same result as findSetting: null in debug mode, for null params, or when the stored
        // value is not a PlacementConfig.
        if (debugMode) {
            return null;
        }
        if (params != null) {
            Object rawContent = params.get(SigL360.d(16520));
            if (rawContent instanceof PlacementConfig) {
                return (PlacementConfig) rawContent;
            }
        }
        return null;
    }

    /*
     * Prepares the offers of a placement, registers the load result and dispatches the
     * network request when there are offers to request.
     *
     * @param context     the Android context
     * @param placementId the placement ID
     * @param requestId   the request id of this load
     * @param config      the placement config
     * @param placement   the ad payload tracking this load
     * @param request     the load configuration
     */
    private void performLoad(Context context, String placementId, String requestId,
                             PlacementConfig config, AdRequestPayload placement, AdLoadParams request) {
        // Reports the request, then applies bid prices, runs the rule checks, builds the payload,
        // prunes and ranks the offers, registers the result and finally dispatches the network
        // request.
        int eventLevel = config.getLevel();
        AdReporter.reportPlacementRequest(SigL360.d(21), placement, requestId, placementId, "", 0, eventLevel, 0L);
        AdRequestInfo adStatus = new AdRequestInfo(request, config);
        AdUnitBuilder.applyBidPrices(placement, adStatus);
        NetworkResponse loadPayload;
        // Checks run in order: loadable, limit, interval, build, payload status. Each rejection
        // sets an error type and throws. Both catches report through handleLoadThrowable with
        // reporting on and stop the load before any state is touched.
        try {
            checkLoadable(config, placement);
            validateRequest(config, placement);
            checkInterval(config, placement);
            loadPayload = PlacementPrepareUtils.buildPlacement(config, placement);
            checkLoadPayload(loadPayload);
        } catch (AdLoadException error) {
            handleLoadThrowable(true, placement, error, request);
            return;
        } catch (Throwable throwable) {
            handleLoadThrowable(true, placement, throwable, request);
            return;
        }
        // A fallback in the response decides both whether the controller is reset and whether
        // fallbackCount is set on the request.
        boolean needReset = loadPayload.hasFallback();
        ArrayList<AdOffer> modifiedOffers = new ArrayList<>(1);
        // Fills modifiedOffers from the offer groups. A non-empty result counts as group offers,
        // which keep noOffers false and change the network type chosen below.
        PlacementPrepareUtils.processAllGroups(loadPayload, modifiedOffers);
        List<AdOffer> offers = loadPayload.getOffers();
        if (offers != null && !offers.isEmpty()) {
            // Rejected offers are removed only when the offer list is non-empty, before ranking.
            PlacementPrepareUtils.removeRejected(config, loadPayload.getPayload(), offers);
        }
        List<AdOffer> secondOffers = PlacementPrepareUtils.assignRanks(loadPayload, loadPayload.getOffers());
        // Clears this placement's entry in AdCache before the new load registers its own state.
        AdCache.getInstance().clearEntry(placementId);
        boolean hasGroupOffers = modifiedOffers.size() > 0;
        // noOffers is true only when there are no group offers and the raw offer list is null or
        // empty. For example, no groups and zero raw offers make it true.
        boolean noOffers = !hasGroupOffers && (loadPayload.getRawOffers() == null || loadPayload.getRawOffers().size() == 0);
        placement.setLoadStartTime(SystemClock.elapsedRealtime());
        // Fails only when every list is empty: raw, ranked, bid, cache and direct offers. A single
        // cache offer is enough for the load to go ahead.
        if (noOffers && (secondOffers == null || secondOffers.size() == 0)
                && (loadPayload.getBidOffers() == null || loadPayload.getBidOffers().size() == 0)
                && (loadPayload.getCacheOffers() == null || loadPayload.getCacheOffers().size() == 0)
                && (loadPayload.getDirectOffers() == null || loadPayload.getDirectOffers().size() == 0)) {
            AdError error = ErrorCode.getErrorCode(SigL360.d(16524), "", "");
            placement.setErrorType(6);
            handleLoadError(true, placement, error, request);
            this.loading = false;
            return;
        }
        CounterManager.getInstance();
        CounterManager.recordRule(this.appContext, placementId, config);
        Map<String, Object> settings2 = AdNetworkRegistry.getInstance().getParams(this.placementId);
        Map<String, CachedAdState> entries = PreviousAdCache.getInstance(this.appContext).entries;
        // Takes over state left by the previous load. The old cached state is removed, the ad
        // state is swapped to this request id, and the old request key is removed and replaced
        // with one for this request.
        CachedAdState callback = entries != null ? entries.remove(placementId) : null;
        AdPlacementInfo requestFactory = AdStateCache.getInstance(this.appContext).swapState(placementId, requestId);
        AdRequestKey trackerPart = AdCacheStore.getInstance().removeCacheEntry(placementId);
        AdRequestKey trackerPart2 = new AdRequestKey(requestId);
        AdCacheStore.getInstance().putCacheEntry(this.placementId, trackerPart2);
        placement.markSuccess();
        placement.setTimeout(adStatus.getThreshold());
        // The result is keyed by the request's key and carries the registry params, the payload,
        // the load params and its listener for the rest of the load.
        AdInfoResult result = new AdInfoResult(request.getKey());
        result.params = settings2;
        result.payload = placement;
        result.setLoadParams(request);
        result.setLoadListener(request.loadListener);
        // From here isLoading sees this request, and it stays true until the result finishes, even
        // after the loading flag is cleared below.
        this.currentRequestId = requestId;
        this.requestToken = placement.getCodeValue();
        List<AdOffer> priorityData = AdUnitParser.parseSources(config, config.getSourcesJson());
        // Only the first parsed source is used. Every raw offer with the same unit id is tried
        // against the preload cache.
        AdOffer cached = priorityData.size() > 0 ? priorityData.get(0) : null;
        if (cached != null) {
            for (AdOffer offer : loadPayload.getRawOffers()) {
                if (offer.getUnitId().equals(cached.getUnitId())) {
                    com.brilano.sdk.core.common.cache.AdCache.CachedAd2 cachedAd = com.brilano.sdk.core.common.cache.AdCache.getInstance()
                            .loadAd(context, placementId, requestId, offer, config, settings2, this.adRequest);
                    if (cachedAd != null) {
                        AdOffer offer2 = cachedAd.getPlacement();
                        // An entry rejected by the filter is also removed from the preload cache. The
                        // request time is set whether the entry was accepted or not.
                        if (PlacementPrepareUtils.checkFilter(0, placement, offer2, null) != null) {
                            com.brilano.sdk.core.common.cache.AdCache.getInstance().removeAd(placementId, offer2.getUnitId());
                        } else {
                            result.preloadEntry = cachedAd;
                        }
                        placement.setRequestStartTime(SystemClock.elapsedRealtime());
                    }
                }
            }
        }
        AnalyticsTracker.init(this.appContext);
        AnalyticsTracker.track(10, placement);
        // Bidding is needed unless both conditions fail: the rule settings are not enabled and the
        // config has bidding off.
        boolean needsBidding = true;
        Double[] extras = new Double[1];
        Boolean preloadEnabled = config.isPreloadEnabled();
        // A preload price is taken from the cached ad when the payload asks for preloading or the
        // config enables it. Otherwise it stays null, and 0.0 goes into the task info.
        if (loadPayload.shouldPreload() || preloadEnabled != null && preloadEnabled) {
            AdInstance preloadedAd = AdCache.getInstance().findAd(context, placementId);
            if (preloadedAd != null) {
                extras[0] = preloadedAd.getPriceValue();
            }
        }
        Settings2 settings3 = SettingsManager.getInstance().getSettings(config);
        boolean sendSettings = settings3 != null && settings3.isEnabled();
        boolean mAll = config.isBidding();
        if (!sendSettings && !mAll) {
            needsBidding = false;
        }
        long timeoutMillis;
        // Enabled rule settings or no bidding give -1. Otherwise the real-time filter value
        // applies, then a positive config bid timeout, then 5000 ms. For example, no filter value
        // and a bid timeout of 0 give 5000.
        if (needsBidding && !sendSettings) {
            Long delay = ATAdRealTimeFilter.getInstance().getBiddingWaitMaxTime();
            timeoutMillis = delay != null ? delay.longValue()
                    : config.getBidTimeout() > 0L ? config.getBidTimeout() : 5000L;
        } else {
            timeoutMillis = -1L;
        }
        // One selector over the ranked offers is shared by the task info and the network request.
        OfferSelector selector = new OfferSelector(secondOffers);
        LoadTaskInfo taskInfo = new LoadTaskInfo();
        taskInfo.placementId = placementId;
        taskInfo.requestId = requestId;
        taskInfo.requestInfo = adStatus;
        taskInfo.offers = secondOffers;
        taskInfo.directOffers = loadPayload.getDirectOffers();
        taskInfo.noOffers = noOffers;
        taskInfo.requestNumber = placement.getRequestNumber();
        taskInfo.previousState = callback;
        taskInfo.adState = requestFactory;
        taskInfo.offerSelector = selector;
        taskInfo.previousTag = trackerPart;
        taskInfo.currentTag = trackerPart2;
        taskInfo.bidOffers = loadPayload.getBidOffers();
        taskInfo.cacheOffers = loadPayload.getCacheOffers();
        Double price = extras[0];
        taskInfo.preloadPrice = price != null ? price.doubleValue() : 0.0;
        taskInfo.rawOffers = loadPayload.getRawOffers();
        taskInfo.ruleEnabled = sendSettings;
        result.setTaskInfo(taskInfo);
        // Registered before the controller starts and before dispatch, so getLoader,
        // updateLoaderPrice and refreshLoader find the result while the network callbacks run.
        this.loaders.put(requestId, result);
        AdStat stat = request.stat;
        if (stat != null) {
            stat.setTime(System.currentTimeMillis());
        }
        AdReporter.reportAdEvent(request.stat, placement);
        // The controller starts at once when there are no offers or no bidding is needed;
        // otherwise it is created and configured but not started here.
        LoadController task = new LoadController(placementId, result);
        result.setController(task);
        task.applyResponse(config, needReset);
        task.setStateListener(this.loadTaskListener);
        if (noOffers || !needsBidding) {
            task.start();
        }
        // The flag is cleared before the request is dispatched. isLoading keeps returning true
        // through currentRequestId until the registered result finishes.
        this.loading = false;
        // The network request is built only when there are offers. A load with no raw offers and
        // no group offers relies on the controller started above.
        if (!noOffers) {
            List<AdOffer> offers2 = loadPayload.getRawOffers();
            try {
                LoadRequest loadParams = new LoadRequest();
                loadParams.context = context;
                loadParams.loadParams = request;
                loadParams.requestId = requestId;
                loadParams.placementId = placementId;
                loadParams.level = config.getLevel();
                loadParams.retryDelay = config.getRetryDelay();
                loadParams.levelTwo = config.getLevelTwo();
                loadParams.sortOrder = config.getSortOrder();
                UrlConfig.getInstance();
                loadParams.networkType = UrlConfig.getAppKeyOrUrl(config, hasGroupOffers);
                UrlConfig.getInstance();
                loadParams.appKey = UrlConfig.getAppKey(config);
                UrlConfig.getInstance();
                loadParams.networkRequestId = UrlConfig.getRequestId(config);
                loadParams.offers = offers2;
                loadParams.requestInfo = adStatus;
                loadParams.payload = placement;
                loadParams.previousState = callback;
                loadParams.adState = requestFactory;
                loadParams.previousTag = trackerPart;
                loadParams.params = AdNetworkRegistry.getInstance().getParams(this.placementId);
                loadParams.hasGroupOffers = hasGroupOffers;
                // Load type 8 sets request type 7 on the request. All other load types leave
                // requestType unset.
                if (request.loadType == 8) {
                    loadParams.requestType = 7;
                }
                loadParams.offerSelector = selector;
                loadParams.cacheInfo = request.cacheInfo;
                // removeToken takes the stored token away, so each token goes to exactly one
                // request.
                loadParams.token = AdCacheStore.getInstance().removeToken(this.placementId);
                if (preloadEnabled != null && preloadEnabled) {
                    Double preloadPrice = extras[0];
                    if (preloadPrice != null) {
                        loadParams.preloadPrice = preloadPrice;
                    }
                }
                // Set only with a fallback and a positive retry delay value. For example, a
                // fallback with a value of 3 gives 3, and no fallback gives 0.
                loadParams.fallbackCount = needReset && config.getRetryDelayValue() > 0 ? config.getRetryDelayValue() : 0;
                loadParams.filterKey = config.getFilterKey();
                loadParams.loadController = task;
                loadParams.ruleSettings = settings3;
                loadParams.needsBidding = needsBidding;
                loadParams.bidWaitTime = timeoutMillis;
                RequestDispatcher.Request factory1 = new AdRequestTask(loadParams);
                factory1.setDebug(ATSDK.isNetworkLogDebug());
                // The response goes to a NetworkResultHandler holding the request info and the
                // result registered above.
                factory1.setCallback(new NetworkResultHandler(this, adStatus, result));
                RequestDispatcher.dispatch(factory1);
            } catch (Throwable throwable) {
                String exceptionInfoJson = throwable.getMessage() + SigL360.d(18) + ResourceUtils.stackTraceToString(throwable.getStackTrace());
                String sdkSessionId = SdkCore.getInstance().getSessionToken();
                AdReporter.reportNamedDefault(SigL360.d(16531), exceptionInfoJson, sdkSessionId);
                result.reset();
            }
        }
        // Event 15 is recorded only for load types 0 and 3, after the request has been dispatched.
        if (request.loadType == 0 || request.loadType == 3) {
            AbTestManager.getInstance().recordEvent(config, 15, request, placement);
        }
    }

    /**
     * Runs the same steps as performLoad, but every piece of state it writes belongs to the given
     * manager.
     */
    public static void performLoadFor(PlacementAdManager manager, Context context, String placementId, String requestId,
                                      PlacementConfig config, AdRequestPayload placement, AdLoadParams request) {
        int eventLevel = config.getLevel();
        AdReporter.reportPlacementRequest(SigL360.d(21), placement, requestId, placementId, "", 0, eventLevel, 0L);
        AdRequestInfo adStatus = new AdRequestInfo(request, config);
        AdUnitBuilder.applyBidPrices(placement, adStatus);
        NetworkResponse loadPayload;
        try {
            checkLoadable(config, placement);
            validateRequest(config, placement);
            checkInterval(config, placement);
            loadPayload = PlacementPrepareUtils.buildPlacement(config, placement);
            checkLoadPayload(loadPayload);
        } catch (AdLoadException error) {
            // A rejected check fails the load on the given manager and reports it, and nothing is
            // registered.
            manager.handleLoadThrowable(true, placement, error, request);
            return;
        } catch (Throwable throwable) {
            manager.handleLoadThrowable(true, placement, throwable, request);
            return;
        }
        boolean needReset = loadPayload.hasFallback();
        ArrayList<AdOffer> modifiedOffers = new ArrayList<>(1);
        PlacementPrepareUtils.processAllGroups(loadPayload, modifiedOffers);
        List<AdOffer> offers = loadPayload.getOffers();
        if (offers != null && !offers.isEmpty()) {
            PlacementPrepareUtils.removeRejected(config, loadPayload.getPayload(), offers);
        }
        List<AdOffer> secondOffers = PlacementPrepareUtils.assignRanks(loadPayload, loadPayload.getOffers());
        AdCache.getInstance().clearEntry(placementId);
        boolean hasGroupOffers = modifiedOffers.size() > 0;
        boolean noOffers = !hasGroupOffers && (loadPayload.getRawOffers() == null || loadPayload.getRawOffers().size() == 0);
        placement.setLoadStartTime(SystemClock.elapsedRealtime());
        if (noOffers && (secondOffers == null || secondOffers.size() == 0)
                && (loadPayload.getBidOffers() == null || loadPayload.getBidOffers().size() == 0)
                && (loadPayload.getCacheOffers() == null || loadPayload.getCacheOffers().size() == 0)
                && (loadPayload.getDirectOffers() == null || loadPayload.getDirectOffers().size() == 0)) {
            AdError error = ErrorCode.getErrorCode(SigL360.d(16524), "", "");
            placement.setErrorType(6);
            // The loading flag of the given manager is cleared, both through handleLoadError and
            // again just after it.
            manager.handleLoadError(true, placement, error, request);
            manager.loading = false;
            return;
        }
        CounterManager.getInstance();
        CounterManager.recordRule(manager.appContext, placementId, config);
        Map<String, Object> settings2 = AdNetworkRegistry.getInstance().getParams(manager.placementId);
        Map<String, CachedAdState> entries = PreviousAdCache.getInstance(manager.appContext).entries;
        CachedAdState callback = entries != null ? entries.remove(placementId) : null;
        AdPlacementInfo requestFactory = AdStateCache.getInstance(manager.appContext).swapState(placementId, requestId);
        AdRequestKey trackerPart = AdCacheStore.getInstance().removeCacheEntry(placementId);
        AdRequestKey trackerPart2 = new AdRequestKey(requestId);
        AdCacheStore.getInstance().putCacheEntry(manager.placementId, trackerPart2);
        placement.markSuccess();
        placement.setTimeout(adStatus.getThreshold());
        AdInfoResult result = new AdInfoResult(request.getKey());
        result.params = settings2;
        result.payload = placement;
        result.setLoadParams(request);
        result.setLoadListener(request.loadListener);
        // Sets the request id and token on the given manager, which makes its isLoading track this
        // result.
        manager.currentRequestId = requestId;
        manager.requestToken = placement.getCodeValue();
        List<AdOffer> priorityData = AdUnitParser.parseSources(config, config.getSourcesJson());
        AdOffer cached = priorityData.size() > 0 ? priorityData.get(0) : null;
        if (cached != null) {
            for (AdOffer offer : loadPayload.getRawOffers()) {
                if (offer.getUnitId().equals(cached.getUnitId())) {
                    com.brilano.sdk.core.common.cache.AdCache.CachedAd2 cachedAd = com.brilano.sdk.core.common.cache.AdCache.getInstance()
                            .loadAd(context, placementId, requestId, offer, config, settings2, manager.adRequest);
                    if (cachedAd != null) {
                        AdOffer offer2 = cachedAd.getPlacement();
                        if (PlacementPrepareUtils.checkFilter(0, placement, offer2, null) != null) {
                            com.brilano.sdk.core.common.cache.AdCache.getInstance().removeAd(placementId, offer2.getUnitId());
                        } else {
                            result.preloadEntry = cachedAd;
                        }
                        placement.setRequestStartTime(SystemClock.elapsedRealtime());
                    }
                }
            }
        }
        AnalyticsTracker.init(manager.appContext);
        AnalyticsTracker.track(10, placement);
        boolean needsBidding = true;
        Double[] extras = new Double[1];
        Boolean preloadEnabled = config.isPreloadEnabled();
        if (loadPayload.shouldPreload() || preloadEnabled != null && preloadEnabled) {
            AdInstance preloadedAd = AdCache.getInstance().findAd(context, placementId);
            if (preloadedAd != null) {
                extras[0] = preloadedAd.getPriceValue();
            }
        }
        Settings2 settings3 = SettingsManager.getInstance().getSettings(config);
        boolean sendSettings = settings3 != null && settings3.isEnabled();
        boolean mAll = config.isBidding();
        if (!sendSettings && !mAll) {
            needsBidding = false;
        }
        long timeoutMillis;
        if (needsBidding && !sendSettings) {
            Long delay = ATAdRealTimeFilter.getInstance().getBiddingWaitMaxTime();
            timeoutMillis = delay != null ? delay.longValue()
                    : config.getBidTimeout() > 0L ? config.getBidTimeout() : 5000L;
        } else {
            timeoutMillis = -1L;
        }
        OfferSelector selector = new OfferSelector(secondOffers);
        LoadTaskInfo taskInfo = new LoadTaskInfo();
        taskInfo.placementId = placementId;
        taskInfo.requestId = requestId;
        taskInfo.requestInfo = adStatus;
        taskInfo.offers = secondOffers;
        taskInfo.directOffers = loadPayload.getDirectOffers();
        taskInfo.noOffers = noOffers;
        taskInfo.requestNumber = placement.getRequestNumber();
        taskInfo.previousState = callback;
        taskInfo.adState = requestFactory;
        taskInfo.offerSelector = selector;
        taskInfo.previousTag = trackerPart;
        taskInfo.currentTag = trackerPart2;
        taskInfo.bidOffers = loadPayload.getBidOffers();
        taskInfo.cacheOffers = loadPayload.getCacheOffers();
        Double price = extras[0];
        taskInfo.preloadPrice = price != null ? price.doubleValue() : 0.0;
        taskInfo.rawOffers = loadPayload.getRawOffers();
        taskInfo.ruleEnabled = sendSettings;
        result.setTaskInfo(taskInfo);
        // Stored in the given manager's map before the controller starts or the request is sent.
        manager.loaders.put(requestId, result);
        AdStat stat = request.stat;
        if (stat != null) {
            stat.setTime(System.currentTimeMillis());
        }
        AdReporter.reportAdEvent(request.stat, placement);
        LoadController task = new LoadController(placementId, result);
        result.setController(task);
        task.applyResponse(config, needReset);
        task.setStateListener(manager.loadTaskListener);
        // The same start rule as in performLoad applies: no offers, or no bidding needed.
        if (noOffers || !needsBidding) {
            task.start();
        }
        manager.loading = false;
        if (!noOffers) {
            List<AdOffer> offers2 = loadPayload.getRawOffers();
            try {
                LoadRequest loadParams = new LoadRequest();
                loadParams.context = context;
                loadParams.loadParams = request;
                loadParams.requestId = requestId;
                loadParams.placementId = placementId;
                loadParams.level = config.getLevel();
                loadParams.retryDelay = config.getRetryDelay();
                loadParams.levelTwo = config.getLevelTwo();
                loadParams.sortOrder = config.getSortOrder();
                UrlConfig.getInstance();
                loadParams.networkType = UrlConfig.getAppKeyOrUrl(config, hasGroupOffers);
                UrlConfig.getInstance();
                loadParams.appKey = UrlConfig.getAppKey(config);
                UrlConfig.getInstance();
                loadParams.networkRequestId = UrlConfig.getRequestId(config);
                loadParams.offers = offers2;
                loadParams.requestInfo = adStatus;
                loadParams.payload = placement;
                loadParams.previousState = callback;
                loadParams.adState = requestFactory;
                loadParams.previousTag = trackerPart;
                loadParams.params = AdNetworkRegistry.getInstance().getParams(manager.placementId);
                loadParams.hasGroupOffers = hasGroupOffers;
                if (request.loadType == 8) {
                    loadParams.requestType = 7;
                }
                loadParams.offerSelector = selector;
                loadParams.cacheInfo = request.cacheInfo;
                loadParams.token = AdCacheStore.getInstance().removeToken(manager.placementId);
                if (preloadEnabled != null && preloadEnabled) {
                    Double preloadPrice = extras[0];
                    if (preloadPrice != null) {
                        loadParams.preloadPrice = preloadPrice;
                    }
                }
                loadParams.fallbackCount = needReset && config.getRetryDelayValue() > 0 ? config.getRetryDelayValue() : 0;
                loadParams.filterKey = config.getFilterKey();
                loadParams.loadController = task;
                loadParams.ruleSettings = settings3;
                loadParams.needsBidding = needsBidding;
                loadParams.bidWaitTime = timeoutMillis;
                RequestDispatcher.Request factory1 = new AdRequestTask(loadParams);
                factory1.setDebug(ATSDK.isNetworkLogDebug());
                // The result handler is bound to the given manager rather than to the instance
                // that called this method.
                factory1.setCallback(new NetworkResultHandler(manager, adStatus, result));
                RequestDispatcher.dispatch(factory1);
            } catch (Throwable throwable) {
                String exceptionInfoJson = throwable.getMessage() + SigL360.d(18) + ResourceUtils.stackTraceToString(throwable.getStackTrace());
                String sdkSessionId = SdkCore.getInstance().getSessionToken();
                AdReporter.reportNamedDefault(SigL360.d(16531), exceptionInfoJson, sdkSessionId);
                result.reset();
            }
        }
        if (request.loadType == 0 || request.loadType == 3) {
            AbTestManager.getInstance().recordEvent(config, 15, request, placement);
        }
    }

    /*
     * Throws when the interval guard rejects the placement.
     */
    public static void checkInterval(PlacementConfig config, AdRequestPayload payload) {
        // -1 means the interval rule passes. Any rejection sets error type 2; states 11 and 12 get
        // their own messages and every other state the default one.
        IntervalGuard.getInstance();
        int state = IntervalGuard.checkRuleInterval(payload.getPlacementId(), config);
        if (state != -1) {
            payload.setErrorType(2);
            String errorMsg = SigL360.d(16534);
            if (state == 11) {
                errorMsg = SigL360.d(16536);
            } else if (state == 12) {
                errorMsg = SigL360.d(16535);
            }
            throw new AdLoadException(ErrorCode.getErrorCode(errorMsg, "", ""), SigL360.d(16537));
        }
    }

    /**
     * Static access to isControllerReady, used by the executor task in loadAd to reject a type 0
     * load.
     */
    public static boolean checkControllerReady(PlacementAdManager a) {
        return a.isControllerReady();
    }

    /*
     * Returns the cached ads of this placement without any checks.
     */
    private List<AdInstance> queryCachedAds(Context context) {
        // Skips usePlacementSettings, so it returns cached ads even when the placement is blocked.
        // Only getAdsAcrossInstances uses it.
        return AdCache.getInstance().getAds(context, this.placementId, false, false, true, null);
    }

    public static void cancelControllerReload(PlacementAdManager a) {
        AdLoader2 ctrl = a.controller;
        if (ctrl != null) {
            // Only a controller that exists is cancelled; with none this does nothing.
            ctrl.cancel();
        }
    }

    /*
     * Returns the cached ads of this placement, or null when loading is blocked.
     */
    private List<AdInstance> queryAdsIfAllowed(Context context) {
        // Both flags are false, so a block returns null without being reported.
        if (usePlacementSettings(false, false, null)) {
            return null;
        }
        return AdCache.getInstance().getAds(context, this.placementId, false, false, true, null);
    }

    private static void checkLoadable(PlacementConfig config, AdRequestPayload payload) {
        // A config that is not loadable sets error type 5 and throws. performLoad checks this
        // before the limit and interval rules.
        if (!config.isLoadable()) {
            payload.setErrorType(5);
            throw new AdLoadException(ErrorCode.getErrorCode(SigL360.d(16532), "", ""), SigL360.d(16533));
        }
    }

    public static boolean isRetryScheduled(PlacementAdManager a) {
        return a.retryScheduled;
    }

    public static long getLastRequestTime(PlacementAdManager a) {
        return a.lastRequestTime;
    }

    public static boolean getForceRefresh(PlacementAdManager a) {
        return a.forceRefresh;
    }

    /**
     * Setters that clear a field return the new value, false or 0, so callers can use them as
     * expressions.
     */
    public static boolean resetRetryScheduled(PlacementAdManager a) {
        a.retryScheduled = false;
        return false;
    }

    public static long resetLastRequestTime(PlacementAdManager a) {
        a.lastRequestTime = 0L;
        return 0L;
    }

    public static String getRequestToken(PlacementAdManager a) {
        return a.requestToken;
    }

    /*
     * Returns true within 2 seconds after markRetryScheduled().
     */
    private boolean isWithinCooldown() {
        // The window is inclusive, so 2000 ms after the mark still counts. With lastRequestTime 0
        // it is never within the window.
        return System.currentTimeMillis() - this.lastRequestTime <= 2000L;
    }

    /*
     * Returns the current load configuration.
     */
    private AdLoadParams getLoadConfig() {
        return this.loadConfig;
    }

    /*
     * Returns true if a request ID has been assigned.
     */
    private boolean hasCurrentRequest() {
        return !TextUtils.isEmpty(this.currentRequestId);
    }

    /*
     * Returns whether the controller is ready.
     */
    private boolean isControllerReady() {
        AdLoader2 ctrl = this.controller;
        // False when there is no controller, for example for formats that getOrCreate does not
        // give a RetryingAdLoader.
        return ctrl != null && ctrl.isAvailable();
    }

    private void cancelReload() {
        AdLoader2 ctrl = this.controller;
        if (ctrl != null) {
            ctrl.cancel();
        }
    }

    private void scheduleReload() {
        AdLoader2 ctrl = this.controller;
        if (ctrl != null) {
            // Passes the current retryCount, which loadAd raises by one for every consecutive load
            // of type 4 or 5.
            ctrl.scheduleRetry(this.retryCount);
        }
    }

    /*
     * Checks the readiness of an ad for this placement and triggers a reload
     * through the controller when it is due.
     */
    public final ATAdStatusInfo checkAdStatus(Context context, Map<String, Object> results) {
        // The loading state is read before the lookup, and the ad is looked up with tryCacheOnly
        // true and synchronous false, so a block is reported as a batch event.
        boolean mark = isLoading();
        AdRequestParams mm3 = new AdRequestParams();
        mm3.setParams(results);
        mm3.setAdRequest(this.adRequest);
        AdInstance resultData = getAvailableAd(context, true, false, mm3);
        ATAdInfo info = resultData != null ? resultData.getAdInfo() : null;
        ATAdStatusInfo result = new ATAdStatusInfo(mark, resultData != null, info);
        // A type 5 reload starts only with a controller, more than 2000 ms after lastRequestTime,
        // a positive shouldRefresh, and either no valid pending items or no ready ad.
        // lastRequestTime 0 always passes the time test.
        if (this.controller != null && System.currentTimeMillis() - this.lastRequestTime > 2000L && shouldRefresh(result, 5)
                && (countPending() <= 0 || !result.isReady())) {
            AdLoader2 loader = this.controller;
            loader.loadAd(context, ((RetryingAdLoader) loader).getAdRequest(), 5);
        }
        return result;
    }

    /*
     * Returns a cached ad of this placement, or null when loading is blocked or none is cached.
     */
    public final AdInstance getLoadedAd(Context context, boolean settings, boolean params, AdRequestParams request) {
        // The flags swap roles here: the third argument (synchronous) selects strategy reporting
        // and the second (tryCacheOnly) batch reporting in usePlacementSettings.
        if (usePlacementSettings(params, settings, request)) {
            return null;
        }
        return AdCache.getInstance().getAd(context, this.placementId, settings, params, request);
    }

    /*
     * Gets the load controller for this instance.
     */
    public final AdLoader2 getController() {
        return this.controller;
    }

    /*
     * Returns the ad infos of this placement, merged with the A/B test variant when eligible.
     */
    public final List<ATAdInfo> getAllAds(Context context) {
        // A blocked placement gives null. An eligible one merges its list with the variant's. Any
        // other case falls through to getAdInfos.
        boolean enabled = AbTestManager.getInstance().isEnabled();
        List<AdInstance> variantCaches = null;
        if (enabled) {
            PlacementConfig config = AdLoader3.getInstance(context).getAd(this.placementId);
            // The block is checked only when a config exists. Without a config, eligibility alone
            // decides which path is taken.
            if (config != null && AbTestManager.getInstance().isBlocked(this.placementId)) {
                Log.w(SigL360.d(16478), SigL360.d(16538));
                return null;
            }
            if (AbTestManager.getInstance().isAbEligible(config)) {
                String groupId = config.getGroupId();
                AbTestManager.getInstance();
                PlacementAdManager variant = AbTestManager.findPlacement(groupId, String.valueOf(config.getLevel()));
                AdRequestParams records = new AdRequestParams();
                AdExtras records2 = new AdExtras();
                if (variant != null) {
                    fillExtras(records2, this.placementId, config);
                    records.setExtras(records2);
                    records.setAdRequest(variant.adRequest);
                    variantCaches = variant.queryAdsIfAllowed(context);
                }
                List<AdInstance> ads = queryAdsIfAllowed(context);
                // With no variant list, the result is an empty list when this placement has no ads
                // either, not null.
                if (variantCaches == null) {
                    return toAdInfos(records, ads);
                }
                if (ads != null && ads.size() != 0) {
                    ads.addAll(variantCaches);
                    Collections.sort(ads, new AdInfoOrder(this));
                    return toAdInfos(records, ads);
                }
                return toAdInfos(records, variantCaches);
            }
        }
        // Unlike the A/B branch, this fallback returns null when there are no ads.
        return getAdInfos(context, (AdRequestParams) null);
    }

    public final List<ATAdInfo> getAdInfos(Context context, AdRequestParams culled) {
        // Returns null when the placement is blocked or has no ads. Otherwise the ads are
        // converted with the given params' extras, which may be null.
        List<AdInstance> caches = queryAdsIfAllowed(context);
        if (caches != null && caches.size() > 0) {
            return toAdInfos(culled, caches);
        }
        return null;
    }

    /*
     * Starts a load of this placement on the task executor after the config,
     * limit and cache checks.
     *
     * @param context     the Android context
     * @param format      the ad format
     * @param placementId the placement ID
     * @param request     the ad load config
     * @param result      the public API callback
     */
    public final void loadAd(final Context context, final String format, final String placementId,
                             final AdLoadParams request, final AdLoadCallback result) {
        // Sets the core running flag unless a debugger is configured.
        if (!SdkCore.getInstance().isDebuggerConfigured()) {
            SdkCore.getInstance().running = true;
        }
        long now = SystemClock.elapsedRealtime();
        long rtTime;
        // The payload timestamp is the request's own start time when it is set and the current
        // elapsed time otherwise.
        if (request == null || (rtTime = request.startRealtime) == 0L) {
            rtTime = now;
        }
        final Map params = AdNetworkRegistry.getInstance().getParams(placementId);
        final int[] requestCount = new int[]{0};
        String key = SigL360.d(16442);
        // Reads a request count from the registry params. A value that cannot be cast is ignored
        // and the count stays 0.
        if (params.containsKey(key)) {
            try {
                requestCount[0] = (Integer) params.get(key);
            } catch (Throwable th) {
            }
        }
        // Load types 0 and 3 record the caller's stack. The JSON form is skipped for one
        // particular format.
        if (request.loadType == 0 || request.loadType == 3) {
            StackTraceElement[] elements = StackTraceHelper.getStackTrace();
            AdNetworkRegistry.getInstance().recordStackTrace(placementId, elements);
            if (!TextUtils.equals(format, SigL360.d(704))) {
                AdNetworkRegistry.getInstance().recordStackTraceJson(placementId, CommonUtil2.buildStackTraceJson(elements));
            }
        }
        final long timeStamp = rtTime;

        // The rest runs on the task executor while holding the manager's lock, so loads of one
        // manager run one after another. isLoading, however, also reflects results that are still
        // running.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                synchronized (PlacementAdManager.this) {
                    PlacementAdManager manager = PlacementAdManager.this;
                    SdkCore.getInstance();
                    SdkCore.initWithContext(manager.appContext);
                    // A load in progress turns away every load type except 0. Type 0 continues
                    // here but is checked again before the network step.
                    if (manager.isLoading() && request.loadType != 0) {
                        return;
                    }
                    if (!PlacementAdManager.hasRequestId(manager) && request.loadType == 5) {
                        return;
                    }
                    // When the controller is ready, a type 0 load is logged and dropped.
                    if (PlacementAdManager.checkControllerReady(manager) && request.loadType == 0) {
                        Log.e(SigL360.d(16478), new StringBuilder(SigL360.d(16479)).append(placementId).append(SigL360.d(16480)).toString());
                        return;
                    }
                    // One status holder is created lazily and reused. Each load overwrites its
                    // placement, format and callback.
                    if (manager.loadCallback == null) {
                        manager.loadCallback = new LoadStatusHolder();
                    }
                    LoadStatusHolder status = manager.loadCallback;
                    status.placementId = placementId;
                    status.format = format;
                    status.setCallback(result);
                    request.status = manager.loadCallback;
                    int loadType = request.loadType;
                    // Types 4 and 5 count consecutive reloads; any other type resets the count.
                    // For example, a type 0 load followed by three type 4 loads gives 1, 2, 3 and
                    // 4.
                    if (loadType != 4 && loadType != 5) {
                        manager.retryCount = 1;
                    } else {
                        manager.retryCount++;
                    }
                    // A pending controller reload is cancelled, because this load supersedes it.
                    PlacementAdManager.cancelControllerReload(manager);
                    SdkCore.getInstance().syncStorageRemote(context);
                    String requestId;
                    // An id already present is kept, as when loadAdOrFallback set one after a
                    // cache hit. Otherwise a new id is generated and written back.
                    if (TextUtils.isEmpty(request.requestId)) {
                        requestId = CommonUtil2.generateRequestId(context);
                        request.requestId = requestId;
                    } else {
                        requestId = request.requestId;
                    }
                    LoadListener2 loadListener = manager.listener;
                    if (loadListener != null) {
                        loadListener.bindCallback(request.requestId, result);
                    }
                    PlacementAdManager.setLoadConfig(manager, request);
                    PlacementAdManager.setAdRequest(manager, request.getRequest());
                    // Needs a core context, app id and app key, and a placement that is not
                    // excluded. When any is missing the load fails with a single error.
                    if (SdkCore.getInstance().getContext() != null && !TextUtils.isEmpty(SdkCore.getInstance().getAppId())
                            && !TextUtils.isEmpty(SdkCore.getInstance().getAppKey()) && !ResourceUtils.isExcludedPlacement(placementId)) {
                        Context sdkContext = SdkCore.getInstance().getContext();
                        String appId = SdkCore.getInstance().getAppId();
                        String appKey = SdkCore.getInstance().getAppKey();
                        boolean running = SdkCore.getInstance().isDebuggerConfigured();
                        int loadType2 = request.loadType;
                        AdStat stat = request.stat;
                        if (stat != null) {
                            stat.setEnd(System.currentTimeMillis());
                        }
                        long loadTime = SystemClock.elapsedRealtime();
                        if (request.startRealtime != 0L) {
                            // With a start time in the request, the load time comes from its
                            // startTime.
                            loadTime = request.startTime;
                        }
                        AdLoader3 ins = AdLoader3.getInstance(context);
                        // Takes the config from the local params unless in debug mode. Only when
                        // that fails outside debug mode does it ask the loader.
                        PlacementConfig settings = PlacementAdManager.findSetting(running, params);
                        boolean placementSettings = ins.hasAd(placementId);
                        if (!running && settings == null) {
                            PlacementConfig fresh;
                            // Type 13 asks for a ready ad and type 14 for a valid one; other types
                            // peek. pollAd runs in every case.
                            if (loadType2 == 13) {
                                fresh = ins.getReadyAd(placementId);
                            } else if (loadType2 == 14) {
                                fresh = ins.getValidAd(placementId);
                            } else {
                                fresh = ins.peekAd(placementId);
                            }
                            settings = ins.pollAd(placementId);
                            // A config from the first lookup is preferred over the polled one, and
                            // the load time is reset to 0. With no first-lookup config but a
                            // polled one, the polled config is kept along with its load time.
                            if (fresh != null || settings == null) {
                                settings = fresh;
                                loadTime = 0L;
                            }
                        }
                        // The source argument is 1 when the loader already held a config for the
                        // placement and 2 when it did not.
                        AdRequestPayload placement = AdUnitBuilder.createAdUnit(requestId, placementId, settings, loadType2,
                                requestCount[0], request.extraMap, request.extras, placementSettings ? 1 : 2, request.getRequest());
                        placement.setTimeStamp(timeStamp);
                        placement.setLoadTime(loadTime);
                        placement.setFormat(format);
                        Map map = params;
                        if (map != null) {
                            placement.setLocalExtra(map);
                        }
                        // Checks run only with a config. A rule exception is reported and stops
                        // the load; any other throwable is printed and the load continues.
                        if (settings != null) {
                            try {
                                manager.applyAdSettings(settings, placement);
                                PlacementAdManager.validateRequest(settings, placement);
                                PlacementAdManager.checkInterval(settings, placement);
                            } catch (AdLoadException e) {
                                PlacementAdManager.reportLoadThrowable(manager, true, placement, e, request);
                                return;
                            } catch (Throwable th2) {
                                th2.printStackTrace();
                            }
                        }
                        // A silent load clears the pending items. A non-silent one with valid
                        // pending items, a config and a cached ad serves the caller from the
                        // cache, and stops once the pending count has reached the max.
                        if (!request.isSilent()) {
                            int pending = manager.countPending();
                            if (pending > 0 && settings != null) {
                                AdInstance cache = AdCache.getInstance().findAd(context, placementId);
                                if (cache != null) {
                                    // For example, with a max of 2: two pending items stop here
                                    // with error type 4, and one pending item continues as a load
                                    // of type 9.
                                    if (pending >= settings.getMaxLoadCount()) {
                                        placement.markFailed();
                                        placement.setErrorType(4);
                                        AdOffer offer = cache.getOffer();
                                        if (offer != null) {
                                            placement.copyFrom(offer);
                                        }
                                        placement.setAdType(1);
                                        AnalyticsTracker.init(sdkContext);
                                        AnalyticsTracker.track(10, placement);
                                        AnalyticsTracker.init(sdkContext);
                                        AnalyticsTracker.track(12, placement);
                                        manager.loading = false;
                                        if (result != null) {
                                            result.onAdLoaded();
                                            manager.loadCallback.removeCallback(result);
                                        }
                                        return;
                                    }
                                    if (result != null) {
                                        result.onAdLoaded();
                                        manager.loadCallback.removeCallback(result);
                                    }
                                    // The original type is kept on the request and as the
                                    // payload's sort order before the load switches to type 9.
                                    request.originalLoadType = request.loadType;
                                    placement.setSortOrder(request.originalLoadType);
                                    request.loadType = 9;
                                    placement.setState(9);
                                } else {
                                    // No cached ad to serve, so the pending items are dropped and
                                    // the load continues normally.
                                    manager.clearPendingItems();
                                }
                            }
                        } else {
                            manager.clearPendingItems();
                        }
                        // Inside the window opened by markRetryScheduled, the load is rejected
                        // with error type 7. Only the first rejection is reported, after which
                        // forceRefresh suppresses the rest. For example, 1000 ms elapsed with a
                        // cache duration of 5000 rejects the load.
                        if (settings != null && PlacementAdManager.isRetryScheduled(manager)) {
                            long elapsed = System.currentTimeMillis() - PlacementAdManager.getLastRequestTime(manager);
                            if (elapsed > 0L && elapsed < settings.getCacheDuration()) {
                                AdError error3 = ErrorCode.getErrorCode(SigL360.d(16481), "", "");
                                placement.setErrorType(7);
                                boolean report = !PlacementAdManager.getForceRefresh(manager);
                                PlacementAdManager.reportLoadThrowable(manager, report, placement, new AdLoadException(error3, error3.getFullErrorInfo()), request);
                                PlacementAdManager.setForceRefresh(manager, true);
                                return;
                            }
                        }
                        // Once the window has passed, or when none was open, all three retry
                        // fields are cleared for the next load.
                        PlacementAdManager.resetRetryScheduled(manager);
                        PlacementAdManager.resetLastRequestTime(manager);
                        PlacementAdManager.setForceRefresh(manager, false);
                        CounterManager.getInstance();
                        // -1 means the per-format count passes. Results 9 and 10 get their own
                        // messages, and the result itself becomes the error type.
                        int countResult = CounterManager.getCount(sdkContext, format);
                        if (countResult != -1) {
                            String errorCode = SigL360.d(16482);
                            if (countResult == 9) {
                                errorCode = SigL360.d(11665);
                            } else if (countResult == 10) {
                                errorCode = SigL360.d(16483);
                            }
                            AdError error = ErrorCode.getErrorCode(errorCode, "", "");
                            placement.setErrorType(countResult);
                            PlacementAdManager.reportLoadThrowable(manager, true, placement, new AdLoadException(error, error.getFullErrorInfo()), request);
                            return;
                        }
                        if (settings != null) {
                            // Per-placement rule count, checked only with a config. Any rejection
                            // uses the default count message.
                            int ruleResult = CounterManager.getInstance().checkRuleCount(sdkContext, placementId, settings);
                            if (ruleResult != -1) {
                                AdError error = ErrorCode.getErrorCode(SigL360.d(16482), "", "");
                                placement.setErrorType(ruleResult);
                                PlacementAdManager.reportLoadThrowable(manager, true, placement, new AdLoadException(error, error.getFullErrorInfo()), request);
                                return;
                            }
                        }
                        // Catches a load still running, which includes a type 0 load that passed
                        // the first check. The skip is logged and reported, and no callback is
                        // notified.
                        if (manager.isLoading()) {
                            Log.i(SigL360.d(16478), new StringBuilder(SigL360.d(16484)).append(placementId).append(SigL360.d(16485)).toString());
                            LoadSkipReporter.report(request.extraMap, SigL360.d(16486), PlacementAdManager.getRequestToken(manager), manager.currentRequestId);
                            return;
                        }
                        // Clears the loader's memory ad, marks the manager as loading and
                        // refreshes every result already registered before the new request is
                        // sent.
                        ins.clearMemAd(placementId);
                        manager.loading = true;
                        for (AdInfoResult loader : manager.loaders.values()) {
                            loader.refresh();
                        }
                        // Mode 3 outside debug mode when there is no config, caching is allowed,
                        // or the loader held the placement; mode 2 otherwise. Debug mode always
                        // gives 2.
                        int load = !running && (settings == null || settings.isCacheAllowed() || placementSettings) ? 3 : 2;
                        long time = System.currentTimeMillis();
                        request.stat.setStart(time);
                        request.stat.setEndTime(time);
                        PlacementAdManager.startNetworkLoadFor(manager, context, appId, appKey, settings, request, placement, format, requestId, load);
                        return;
                    }
                    // Reached when the core lacks a context or credentials, or when the placement
                    // is excluded. The callback holder gets the error and the loading flag is
                    // cleared.
                    AdError error4 = ErrorCode.getErrorCode(SigL360.d(16487), "", "");
                    manager.notifyLoadFailure(request, error4);
                    if (SdkCore.getInstance().isLoggable()) {
                        Log.e(SigL360.d(16478), new StringBuilder(SigL360.d(16488)).append(SigL360.d(0) == null ? "" : "").append(SdkCore.getInstance().getAppId()).append(SigL360.d(16489)).append(SdkCore.getInstance().getAppKey()).append(SigL360.d(16490)).append(placementId).append(SigL360.d(323)).toString());
                    }
                    manager.loading = false;
                }
            }
        });
    }

    /*
     * Notifies the controller of a load failure.
     */
    public final void notifyFailure(AdError error) {
        AdLoader2 ctrl = this.controller;
        if (ctrl != null) {
            // Passes the retry count and whether a type 4 reload is due, with no status info.
            ctrl.onLoadFailed(error, this.retryCount, shouldRefresh(null, 4));
        }
    }

    /*
     * Forwards a load failure to the callback holder.
     *
     * @param request the load configuration
     * @param error   the error that occurred
     */
    public final void notifyLoadFailure(AdLoadParams request, AdError error) {
        LoadStatusHolder callback = this.loadCallback;
        if (callback != null) {
            // Result code 1 with no ad. The holder may be null before the first load, in which
            // case nothing happens.
            callback.onResult(1, request, null, error);
        }
    }

    /*
     * Removes the first pending item once an ad is given.
     */
    public final void removePendingItem(AdInstance model) {
        // Removes only the oldest item, and only when an ad was actually given.
        if (model != null) {
            List<PendingLoad> pendingLoad = this.pendingLoads;
            if (pendingLoad != null) {
                synchronized (pendingLoad) {
                    if (this.pendingLoads.size() > 0) {
                        this.pendingLoads.remove(0);
                    }
                }
            }
        }
    }

    /*
     * Adds a pending item unless the loaded config belongs to another unit.
     *
     * @param pending the pending item
     * @param model   the config the item belongs to, or null
     */
    public final void addPendingItem(PendingLoad pending, PlacementConfig model) {
        PlacementConfig holder = AdLoader3.getInstance(SdkCore.getInstance().getContext()).getAd(this.placementId);
        // Skips the add when a config is loaded and either the model is null or the unit keys
        // differ while the loaded config is not session-only. With no loaded config the item is
        // always added.
        if (holder != null && (model == null || !TextUtils.equals(holder.getUnitKey(), model.getUnitKey()) && !holder.isSessionOnly())) {
            return;
        }
        synchronized (this.pendingLoads) {
            this.pendingLoads.add(pending);
        }
    }

    /*
     * Sets the load listener for this manager.
     */
    public final void setListener(LoadListener2 cb) {
        this.listener = cb;
    }

    /*
     * Removes a load result by its request id.
     */
    public final void removeLoader(String identifier) {
        this.loaders.remove(identifier);
    }

    /*
     * Updates the ad price on a tracked load result.
     */
    public final void updateLoaderPrice(String identifier, double res, AdOffer adDetails) {
        AdInfoResult mm2 = this.loaders.get(identifier);
        // Unknown request ids are ignored.
        if (mm2 != null) {
            mm2.updatePrice(res, adDetails);
        }
    }

    /*
     * Determines whether an ad should be reloaded for the given event type.
     */
    public final boolean shouldRefresh(ATAdStatusInfo statusInfo, int type) {
        // Without a config nothing refreshes. A reload is also refused when the pending items have
        // reached the max and an ad is ready, or when the placement is in ADX network mode.
        PlacementConfig mPlacementSettings = AdLoader3.getInstance(SdkCore.getInstance().getContext()).getAd(this.placementId);
        if (mPlacementSettings == null) {
            return false;
        }
        if (countPending() >= mPlacementSettings.getMaxLoadCount() && statusInfo != null && statusInfo.isReady()) {
            return false;
        }
        if (ATAdxSetting.getInstance().isAdxNetworkMode(this.placementId)) {
            return false;
        }
        // Types 6 and 18 follow the rule flag. 1 refuses; 2 allows type 6; 3 allows type 18. With
        // flag -1, type 18 is refused and type 6 goes on to the checks below.
        if (type == 6 || type == 18) {
            int ruleFlag = mPlacementSettings.getRuleFlag();
            if (ruleFlag != -1) {
                if (ruleFlag == 1) {
                    return false;
                }
                if (type == 6 && ruleFlag == 2) {
                    return true;
                }
                return type == 18 && ruleFlag == 3;
            }
            if (type == 18) {
                return false;
            }
        }
        // With a ready controller, an allowed type refreshes. An excluded type refreshes only for
        // types 5, 6 or 7 when the cache policy permits. Without a ready controller the cache
        // policy alone decides.
        if (isControllerReady()) {
            if (isAllowed(type, mPlacementSettings.getBlockedTypes())) {
                return true;
            }
            return canUseCache(mPlacementSettings) && (type == 5 || type == 6 || type == 7);
        }
        return canUseCache(mPlacementSettings);
    }

    /*
     * Returns the AdInfoResult for the given request ID, or null.
     */
    public final AdInfoResult getLoader(String identifier) {
        // Empty or null ids give null before the lookup, because ConcurrentHashMap rejects a null
        // key.
        if (TextUtils.isEmpty(identifier)) {
            return null;
        }
        return this.loaders.get(identifier);
    }

    /*
     * Returns the best available ad across this instance and its A/B test variant.
     */
    public final AdInstance getAvailableAd(Context context, boolean tryCacheOnly, boolean synchronous, AdRequestParams result) {
        // Blocked A/B placements give null; eligible ones choose between this manager and its
        // variant; all others read this manager's cache only.
        if (AbTestManager.getInstance().isEnabled()) {
            PlacementConfig config = AdLoader3.getInstance(context).getAd(this.placementId);
            if (config != null && AbTestManager.getInstance().isBlocked(this.placementId)) {
                Log.w(SigL360.d(16478), SigL360.d(16538));
                return null;
            }
            if (config != null && AbTestManager.getInstance().isAbEligible(config)) {
                return selectBestAd(context, tryCacheOnly, synchronous, result, this, config);
            }
        }
        return getLoadedAd(context, tryCacheOnly, synchronous, result);
    }

    /*
     * Fetches cached ads from this instance and its A/B test variant.
     */
    public final List<AdInstance> getAdsAcrossInstances(Context context) {
        try {
            // Uses queryCachedAds on both sides, so placement rules are not checked here. Any
            // exception is printed and null is returned.
            List<AdInstance> results = queryCachedAds(context);

            ArrayList<AdInstance> allAds = new ArrayList<>();
            if (results != null) {
                allAds.addAll(results);
            }

            if (AbTestManager.getInstance().isEnabled()) {
                PlacementConfig config = AdLoader3.getInstance(context).getAd(this.placementId);
                if (config != null && AbTestManager.getInstance().isAbEligible(config)) {
                    String shareId = config.getGroupId();
                    int settingsId = config.getLevel();
                    AbTestManager.getInstance();
                    PlacementAdManager variant = AbTestManager.findPlacement(shareId, String.valueOf(settingsId));
                    if (variant != null) {
                        List<AdInstance> variantResults = variant.queryCachedAds(context);
                        if (variantResults != null && !variantResults.isEmpty()) {
                            allAds.addAll(variantResults);
                        }
                    }
                }
            }
            return allAds;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     * Clears all pending items.
     */
    public final void clearPendingItems() {
        // Locks the list so that the clear cannot interleave with countPending's iteration.
        synchronized (this.pendingLoads) {
            this.pendingLoads.clear();
        }
    }

    /*
     * Public ad loading entry point.
     *
     * When A/B testing applies to the placement, the load goes through the shared
     * instance handling; in mode 1 the shared instance cache is checked first.
     *
     * @param context     the Android context
     * @param format      the ad format
     * @param placementId the ad placement ID
     * @param modelInfo   the ad load config
     * @param caller      the public API callback
     */
    public final void loadAdOrFallback(Context context, String format, String placementId, AdLoadParams modelInfo, AdLoadCallback caller) {
        // With A/B testing on, a blocked placement fails the callback at once. An eligible one
        // goes through the shared-instance handling, loading through this manager.
        if (AbTestManager.getInstance().isEnabled()) {
            PlacementConfig config = AdLoader3.getInstance(context).getAd(this.placementId);
            if (config != null && AbTestManager.getInstance().isBlocked(this.placementId)) {
                Log.w(SigL360.d(16478), SigL360.d(16538));
                if (caller != null) {
                    caller.onAdLoadFail(ErrorCode.getErrorCode(SigL360.d(16539), "", ""));
                }
                return;
            }
            // Eligibility is tested even when no config was found; the next line reads the group
            // id from that config.
            if (AbTestManager.getInstance().isAbEligible(config)) {
                String shareId = config.getGroupId();
                AdExtras extras = new AdExtras();
                fillExtras(extras, placementId, config);
                modelInfo.extras = extras;
                AdLoadCallback[] holders = new AdLoadCallback[]{caller};
                if (config.getMode() == 1) {
                    AdInstance hit = fetchFromSharedInstance(context, shareId, format, modelInfo);
                    if (hit != null) {
                        String reqId = modelInfo.requestId = CommonUtil2.generateRequestId(context);
                        String msg = new StringBuilder(SigL360.d(16497))
                                .append(placementId).append(SigL360.d(16498)).toString();
                        NetworkLogger.logDebugMessage(SigL360.d(16499), msg);
                        AdRequestPayload payload = hit.getPayload();
                        String source = payload != null ? payload.getSourceName() : "";
                        AdReporter.reportPlacementDetail(placementId, shareId, payload, format, reqId,
                                config, true, SigL360.d(21), SigL360.d(1843), source);
                        AdLoadCallback holder = holders[0];
                        if (holder != null) {
                            holder.onAdLoaded();
                        }
                        holders[0] = null;
                    } else {
                        AbTestManager.getInstance().recordRequest(shareId, modelInfo.getRequest());
                    }
                    loadAd(context, format, placementId, modelInfo,
                            new CachedFallbackHandler(this, holders, placementId, shareId, format, modelInfo, config));
                    return;
                }
                loadAd(context, format, placementId, modelInfo,
                        new FreshLoadHandler(this, placementId, shareId, format, modelInfo, config, holders, context));
                return;
            }
        }
        // Without A/B handling the load goes straight to loadAd with the caller's own callback.
        loadAd(context, format, placementId, modelInfo, caller);
    }

    /*
     * Returns the number of valid pending items and drops the invalid ones.
     */
    public final int countPending() {
        // Counts the valid items and removes the null or invalid ones during the same pass.
        // shouldRefresh and loadAd compare the count with the config's max load count.
        List<PendingLoad> pendingLoads = this.pendingLoads;
        int i = 0;
        if (pendingLoads != null) {
            synchronized (pendingLoads) {
                Iterator<PendingLoad> iterator = this.pendingLoads.iterator();
                while (iterator.hasNext()) {
                    PendingLoad item = iterator.next();
                    if (item != null && item.isValid()) {
                        i++;
                        continue;
                    }
                    iterator.remove();
                }
            }
        }
        return i;
    }

    /*
     * Applies the rule settings to the ad payload and throws when the rules block the load.
     *
     * @param settings the placement settings
     * @param payload  the ad payload to configure
     */
    public final void applyAdSettings(PlacementConfig settings, AdRequestPayload payload) {
        SettingsManager manager = SettingsManager.getInstance();
        // Limits and rule mode are written to the payload in every case. Reporting and blocking
        // happen only when rules are globally enabled, and a block throws with error type 11.
        int rateLimit = SettingsManager.getRateLimit();
        int countLimit = SettingsManager.getCountLimit();
        int window = SettingsManager.getWindow();
        int ruleMode = manager.getModeFor(this.placementId, settings);
        String sessionId = manager.getRuleTag();
        String config = manager.getRuleTagFor(this.placementId);
        payload.setRateLimit(rateLimit);
        payload.setShowCountLimit(countLimit);
        payload.setWindow(window);
        payload.setRuleMode(ruleMode);
        if (!SettingsManager.isGlobalEnabled()) {
            return;
        }
        AdReporter.reportAdSlotInfo(payload, ruleMode, countLimit, window, sessionId, config);
        if (!manager.isBlocked()) {
            return;
        }
        payload.setErrorType(11);
        String errorMessage = SigL360.d(16540);
        AdError errorInfo = ErrorCode.getErrorCode(SigL360.d(16541), "", errorMessage);
        String source = SigL360.d(16542);
        throw new AdLoadException(errorInfo, source);
    }

    /*
     * Reloads an existing load result.
     */
    public final void refreshLoader(String requestId) {
        // Empty ids and unknown requests are ignored.
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        AdInfoResult mm3 = this.loaders.get(requestId);
        if (mm3 != null) {
            mm3.reload();
        }
    }

    /*
     * Removes the first pending item.
     */
    public final void removeFirstPendingItem() {
        List<PendingLoad> pendingLoad = this.pendingLoads;
        if (pendingLoad != null) {
            // Locks the list, because the size check and the removal must happen together.
            synchronized (pendingLoad) {
                if (this.pendingLoads.size() > 0) {
                    this.pendingLoads.remove(0);
                }
            }
        }
    }

    /*
     * Resets the retry state of this manager.
     */
    public final void resetState() {
        // Clears the retry window, so the next load is not rejected as too frequent and its report
        // is not suppressed.
        this.retryScheduled = false;
        this.lastRequestTime = 0L;
        this.forceRefresh = false;
    }

    /*
     * Marks that a retry has been scheduled, if a cached config exists.
     */
    public final void markRetryScheduled() {
        PlacementConfig config = AdLoader3.getInstance(this.appContext).getCachedAd(this.placementId);
        // Only the first call opens the window; later calls keep the original time until a load
        // clears it. Without a cached config nothing is marked.
        if (!this.retryScheduled && config != null) {
            this.retryScheduled = true;
            this.lastRequestTime = System.currentTimeMillis();
        }
    }

    /*
     * Returns whether a load operation is currently in progress.
     */
    public final boolean isLoading() {
        // True while the flag is set, or while the result of the current request exists and has
        // not finished.
        if (this.loading) {
            return true;
        }
        if (!TextUtils.isEmpty(this.currentRequestId)) {
            AdInfoResult mm3 = this.loaders.get(this.currentRequestId);
            if (mm3 != null && !mm3.isFinished()) {
                return true;
            }
        }
        return false;
    }

    /*
     * Returns the current request id.
     */
    public final boolean isHeaderBidding() {
        // A placement bids in the header when its settings list header bidding sources.
        PlacementConfig config = AdLoader3.getInstance(this.appContext).getAd(this.placementId);
        // True only when a config exists and its header bidding sources are present and non-empty.
        return config != null && config.getHeaderBiddingSources() != null && config.getHeaderBiddingSources().length() > 0;
    }

    public final String getCurrentRequestId() {
        return this.currentRequestId;
    }

    /*
     * Returns the cached ad request object.
     */
    public final ATAdRequest getAdRequest() {
        return this.adRequest;
    }

    /*
     * Stores the current stack trace for this placement.
     */
    public final void captureStackTrace() {
        // Records the current call stack as JSON for the placement. Any failure is ignored, so
        // capturing never breaks the caller.
        try {
            StackTraceElement[] stackTrace = new Throwable().getStackTrace();
            AdNetworkRegistry.getInstance().recordStackTraceJson(this.placementId, CommonUtil2.buildStackTraceJson(stackTrace));
        } catch (Throwable e) {
        }
    }
}
