/*
 * Keeps one manager per placement id, each wrapping a PlacementAdManager created for that
 * placement, and drives loading and showing of rewarded video ads through it. showRewardVideo
 * picks a cached ad under the instance lock. When no suitable ad exists, it may start a reload and
 * reports a play failure. Otherwise it takes the ad out of the pending list, bumps its show count
 * and hands a ShowTask to the task executor. ShowTaskRunnable, working from a ShowTask, calls the
 * static helpers here to show mixed-format ads through a MixShowAdView or to build the
 * RewardCallback that forwards adapter events to the caller's listener.
 */
package com.brilano.sdk.rewardvideo.listener;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdMultipleLoadedListener;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.api.ATCommonImpressionListener;
import com.brilano.sdk.core.api.ATEventInterface;
import com.brilano.sdk.core.api.ATNativeAdCustomRender;
import com.brilano.sdk.core.api.ATShowConfig;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.BaseAd;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.basead.params.AdInfo2;
import com.brilano.sdk.core.common.control.AdInfoFactory;
import com.brilano.sdk.core.common.control.AdLoadCallback;
import com.brilano.sdk.core.common.control.AdLoadEventListener;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.PlacementAdManager;
import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdRequestParams;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.inner.mixad.factory.MixAdFactory;
import com.brilano.sdk.core.common.mixview.adview.core.MixBaseAdView;
import com.brilano.sdk.core.common.mixview.adview.core.MixShowAdView;
import com.brilano.sdk.core.common.mixview.request.builder.AdViewRequestBuilder;
import com.brilano.sdk.core.common.settings.EventSettings;
import com.brilano.sdk.core.common.util.DeviceInfo2;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.rewardvideo.api.ATRewardVideoListener;
import com.brilano.sdk.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RewardVideoManager {
    /**
     * Final and set once in the constructor from PlacementAdManager.getOrCreate for this context,
     * placement id and ad format; most methods null-check it, but showRewardVideo and
     * loadRewardVideo call it directly.
     */
    private final PlacementAdManager adLoader;
    /**
     * The application context is stored instead of the passed one, so a manager held in the static
     * map does not keep an Activity alive.
     */
    private Context appContext;
    private String placementId;
    /**
     * Concurrent map so getInstance can read without locking; this class never removes entries, so
     * each manager lives as long as the map.
     */
    private static Map<String, RewardVideoManager> instances = new ConcurrentHashMap<>(3);
    public static final String TAG = "mm";

    /**
     * Private; managers are only created through getInstance, which registers them in the map.
     */
    private RewardVideoManager(Context context, String str) {
        this.appContext = context.getApplicationContext();
        this.placementId = str;
        String adFormat = SigL360.d(21);
        this.adLoader = PlacementAdManager.getOrCreate(context, str, adFormat);
    }

    /**
     * Bundles caller extras, the show config's ad info and the loader's current ad request into
     * the params used to pick a cached ad; a null config just leaves ad info unset.
     */
    private AdRequestParams buildParams(ATShowConfig aTShowConfig, Map<String, Object> map) {
        AdRequestParams adRequestParams = new AdRequestParams();
        adRequestParams.setExtraMap(map);
        if (aTShowConfig != null) {
            adRequestParams.setAdInfo(aTShowConfig.getATAdInfo());
        }
        PlacementAdManager adLoader2 = this.adLoader;
        if (adLoader2 != null) {
            adRequestParams.setAdRequest(adLoader2.getAdRequest());
        }
        return adRequestParams;
    }

    /**
     * A null or empty id returns null. A hit in the map returns without locking; only a miss takes
     * the class lock.
     */
    public static RewardVideoManager getInstance(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        RewardVideoManager rewardVideoManager = instances.get(str);
        if (rewardVideoManager == null) {
            synchronized (RewardVideoManager.class) {
                // re-read under the lock so concurrent callers share one instance
                rewardVideoManager = instances.get(str);
                if (rewardVideoManager == null) {
                    rewardVideoManager = new RewardVideoManager(context, str);
                    instances.put(str, rewardVideoManager);
                }
            }
        }
        return rewardVideoManager;
    }

    public final ATAdStatusInfo checkAdStatus(Context context, Map<String, Object> map) {
        PlacementAdManager placementAdManager = this.adLoader;
        if (placementAdManager != null) {
            return placementAdManager.checkAdStatus(context, map);
        }
        return null;
    }

    /**
     * Picks an available ad without a show config; unlike showRewardVideo it passes false as the
     * third flag to getAvailableAd.
     */
    public final AdInstance fetchAdUnit(Map<String, Object> map) {
        AdRequestParams buildParams = buildParams((ATShowConfig) null, map);
        PlacementAdManager placementAdManager = this.adLoader;
        if (placementAdManager != null) {
            return placementAdManager.getAvailableAd(this.appContext, false, false, buildParams);
        }
        return null;
    }

    public final List<ATAdInfo> getAdInfoList(Context context) {
        PlacementAdManager placementAdManager = this.adLoader;
        if (placementAdManager != null) {
            return placementAdManager.getAllAds(context);
        }
        return null;
    }

    /**
     * Selection, removal from the pending list and the show-count bump all run under this
     * manager's lock, so two concurrent show calls cannot both take the same cached ad.
     */
    public final void showRewardVideo(final Activity activity,
                                      final ATShowConfig aTShowConfig,
                                      final ATRewardVideoListener aTRewardVideoListener,
                                      final ATEventInterface aTEventInterface,
                                      Map<String, Object> map,
                                      final ATNativeAdCustomRender aTNativeAdCustomRender) {
        synchronized (this) {
            // Captured before the ad lookup and handed to the ShowTask as its start time, so the
            // show latency reported later includes selection time.
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            AdRequestParams buildParams = buildParams(aTShowConfig, map);

            final AdInstance availableAd = this.adLoader.getAvailableAd(activity, false, true, buildParams);
            // An ad is usable only if its adapter is a CustomRewardVideoAdapter; a null ad or any
            // other adapter type takes the failure path.
            if (availableAd == null || !(availableAd.getAdapter() instanceof CustomRewardVideoAdapter)) {
                // Before failing, a load with request type 7 is started when the loader says a
                // refresh is due, using the SDK's current activity or context and the same extras.
                if (this.adLoader.shouldRefresh(null, 7)) {
                    loadRewardVideo(SdkCore.getInstance().getActivityOrContext(), 7, null, null, null, map, null);
                }
                String codeKey = SigL360.d(15404);
                String message = SigL360.d(97327);
                AdError errorCode = ErrorCode.getErrorCode(codeKey, "", message);
                if (aTRewardVideoListener != null) {
                    // The caller always gets a play failure here, paired with ad info built from
                    // null, even when a reload was started.
                    aTRewardVideoListener.onRewardedVideoAdPlayFailed(errorCode, AdInfoFactory.create(null));
                }
            } else {
                // Bookkeeping happens while still holding the lock; the actual show runs later on
                // the task executor thread.
                this.adLoader.removePendingItem(availableAd);
                availableAd.setShowCount(availableAd.getShowCount() + 1);
                TaskExecutor.getInstance().execute(new ShowTask(this, availableAd, aTShowConfig, map, activity,
                        aTEventInterface, aTRewardVideoListener, aTNativeAdCustomRender, elapsedRealtime));
            }
        }
    }

    /**
     * Same steps as showNativeAdFor, bound to this instance's loader.
     */
    private void showNativeAd(Activity activity,
                              AdInstance adInstance,
                              ATShowConfig aTShowConfig,
                              CustomRewardVideoAdapter customRewardVideoAdapter,
                              ATCommonImpressionListener aTCommonImpressionListener,
                              ATNativeAdCustomRender aTNativeAdCustomRender) {
        BaseAd adSource = adInstance.getBaseAd();
        String errorCode = SigL360.d(6394);
        if (adSource == null) {
            if (aTCommonImpressionListener != null) {
                aTCommonImpressionListener.onAdShowFail(errorCode, SigL360.d(97323));
                return;
            }
            return;
        }
        AdRequestPayload trackingInfo = adInstance.getTrackingInfo();
        MixBaseAdView mixAd = MixAdFactory.createAdView(customRewardVideoAdapter, new AdViewRequestBuilder().setActivity(activity).setBaseAd(adSource).setTrackingInfo(trackingInfo).setCustomRender(aTNativeAdCustomRender).setListener(new ImpressionListener(this, adInstance, aTCommonImpressionListener)).build());
        if (!(mixAd instanceof MixShowAdView)) {
            if (aTCommonImpressionListener != null) {
                String valueOf = String.valueOf(mixAd);
                aTCommonImpressionListener.onAdShowFail(errorCode, SigL360.d(97325).concat(valueOf));
                return;
            }
            return;
        }
        AdInfo2 adInfo2 = new AdInfo2();
        String str = "";
        if (!(trackingInfo == null || this.adLoader == null)) {
            str = PlacementAdManager.buildUniqueKey(trackingInfo.getPlacementId(), trackingInfo.getUnitId(), String.valueOf(trackingInfo.getNetworkFirmId()));
        }
        if (TextUtils.isEmpty(str)) {
            if (aTCommonImpressionListener != null) {
                aTCommonImpressionListener.onAdShowFail(errorCode, SigL360.d(97324));
                return;
            }
            return;
        }
        adInfo2.uniqueKey = str;
        adInfo2.orientation = DeviceInfo2.getOrientation(activity);
        adInfo2.scenario = aTShowConfig != null ? aTShowConfig.getScenarioId() : "";
        adInfo2.adFormat = Integer.parseInt(SigL360.d(21));
        ((MixShowAdView) mixAd).show(activity, adInfo2, new ShowCallback(this));
    }

    /**
     * Same steps as playMixAdFor, using this instance's placement id.
     */
    private void playMixAd(Activity activity, CustomRewardVideoAdapter customRewardVideoAdapter, ATRewardVideoListener aTRewardVideoListener) {
        AdInfo2 adInfo2 = new AdInfo2();
        AdOffer unitGroupInfo = customRewardVideoAdapter.getUnitGroupInfo();
        if (unitGroupInfo != null) {
            MixBaseAdView mixAd = MixAdFactory.createAdView(customRewardVideoAdapter, null);
            if (!(mixAd instanceof MixShowAdView)) {
                String emptyDesc = "";
                String message = SigL360.d(97326);
                String codeKey = SigL360.d(6394);
                AdError errorCode = ErrorCode.getErrorCode(codeKey, emptyDesc, message);
                if (aTRewardVideoListener != null) {
                    aTRewardVideoListener.onRewardedVideoAdPlayFailed(errorCode, AdInfoFactory.create(null));
                    return;
                }
                return;
            }
            String placement = this.placementId;
            String unitId = unitGroupInfo.getUnitId();
            int networkId = unitGroupInfo.getNetworkFirmId();
            adInfo2.uniqueKey = PlacementAdManager.buildUniqueKey(placement, unitId, String.valueOf(networkId));
            ((MixShowAdView) mixAd).show(activity, adInfo2, new PlayCallback(this, customRewardVideoAdapter, aTRewardVideoListener, activity));
        }
    }

    /**
     * Packs the request type, listeners, ad request and extras into AdLoadParams and delegates to
     * the loader with the application context.
     */
    public final void loadRewardVideo(Context context, int requestType, AdLoadCallback adLoadCallback, AdLoadEventListener loadEventListener, ATAdMultipleLoadedListener aTAdMultipleLoadedListener, Map<String, Object> map, ATAdRequest aTAdRequest) {
        AdLoadParams adLoadParams = new AdLoadParams();
        adLoadParams.setContext(context);
        adLoadParams.setAdRequest(aTAdRequest);
        adLoadParams.loadType = requestType;
        adLoadParams.loadEventListener = loadEventListener;
        adLoadParams.multipleLoadedListener = aTAdMultipleLoadedListener;
        if (map != null) {
            try {
                // Extras are copied so later changes to the caller's map do not reach the
                // in-flight load; if copying throws, extraMap stays unset and loading continues.
                adLoadParams.extraMap = new HashMap<>(map);
            } catch (Throwable th) {
            }
        }
        if (aTAdRequest != null) {
            // Bid floor info is only taken when an ad request was supplied.
            adLoadParams.bidFloorInfo = aTAdRequest.getATAdxBidFloorInfo();
        }
        this.adLoader.loadAdOrFallback(this.appContext, SigL360.d(21), this.placementId, adLoadParams, adLoadCallback);
    }

    public static PlacementAdManager getAdLoader(RewardVideoManager rewardVideoManager) {
        return rewardVideoManager.adLoader;
    }

    /**
     * Builds a fresh RewardCallback per show: a RewardVideoEventForwarder wraps the adapter,
     * default event settings and the caller's listener. Mix type is 3 for a mixed interstitial, 0
     * for a mixed native, and otherwise left at RewardCallback's default. Interstitial is tested
     * first, so an adapter reporting both gets 3.
     */
    public static RewardCallback createRewardCallback(CustomRewardVideoAdapter customRewardVideoAdapter, ATRewardVideoListener aTRewardVideoListener) {
        SdkCore.getInstance();
        EventSettings eventSettings = SdkCore.createDefaultSettings();

        RewardVideoEventForwarder rewardVideoEventForwarder = new RewardVideoEventForwarder(customRewardVideoAdapter, eventSettings, aTRewardVideoListener);
        RewardCallback rewardCallback = new RewardCallback(rewardVideoEventForwarder, customRewardVideoAdapter.isMixFormatAd(), customRewardVideoAdapter.getAdRewardCallbackType());
        if (customRewardVideoAdapter.isMixInterstitial()) {
            rewardCallback.setMixType(3);
        } else if (customRewardVideoAdapter.isMixNative()) {
            rewardCallback.setMixType(0);
        }
        return rewardCallback;
    }

    public static String getPlacementId(RewardVideoManager rewardVideoManager) {
        return rewardVideoManager.placementId;
    }

    public static Context getAppContext(RewardVideoManager rewardVideoManager) {
        return rewardVideoManager.appContext;
    }

    private static RewardCallback buildRewardCallback(CustomRewardVideoAdapter customRewardVideoAdapter, ATRewardVideoListener aTRewardVideoListener) {
        SdkCore.getInstance();
        EventSettings eventSettings = SdkCore.createDefaultSettings();

        RewardVideoEventForwarder rewardVideoEventForwarder = new RewardVideoEventForwarder(customRewardVideoAdapter, eventSettings, aTRewardVideoListener);
        RewardCallback rewardCallback = new RewardCallback(rewardVideoEventForwarder, customRewardVideoAdapter.isMixFormatAd(), customRewardVideoAdapter.getAdRewardCallbackType());
        if (customRewardVideoAdapter.isMixInterstitial()) {
            rewardCallback.setMixType(3);
        } else if (customRewardVideoAdapter.isMixNative()) {
            rewardCallback.setMixType(0);
        }
        return rewardCallback;
    }

    /**
     * Shows a mixed-native reward ad. It builds a MixBaseAdView from the adapter with an
     * ImpressionListener around the given listener, and shows it only if it is a MixShowAdView.
     * Each failure returns early after onAdShowFail with the same code: no base ad, wrong view
     * type, or no unique key. With a null listener the failure is silent.
     */
    public static void showNativeAdFor(RewardVideoManager rewardVideoManager,
                                       Activity activity,
                                       AdInstance adInstance,
                                       ATShowConfig aTShowConfig,
                                       CustomRewardVideoAdapter customRewardVideoAdapter,
                                       ATCommonImpressionListener aTCommonImpressionListener,
                                       ATNativeAdCustomRender aTNativeAdCustomRender) {
        BaseAd adSource = adInstance.getBaseAd();
        String errorCode = SigL360.d(6394);
        if (adSource == null) {
            if (aTCommonImpressionListener != null) {
                aTCommonImpressionListener.onAdShowFail(errorCode, SigL360.d(97323));
                return;
            }
            return;
        }
        AdRequestPayload trackingInfo = adInstance.getTrackingInfo();
        MixBaseAdView mixAd = MixAdFactory.createAdView(customRewardVideoAdapter, new AdViewRequestBuilder().setActivity(activity).setBaseAd(adSource).setTrackingInfo(trackingInfo).setCustomRender(aTNativeAdCustomRender).setListener(new ImpressionListener(rewardVideoManager, adInstance, aTCommonImpressionListener)).build());
        if (!(mixAd instanceof MixShowAdView)) {
            if (aTCommonImpressionListener != null) {
                String valueOf = String.valueOf(mixAd);
                // The message ends with String.valueOf of the view, so a factory result of null
                // appends the text null.
                aTCommonImpressionListener.onAdShowFail(errorCode, SigL360.d(97325).concat(valueOf));
                return;
            }
            return;
        }
        AdInfo2 adInfo2 = new AdInfo2();
        String str = "";
        // A key needs both tracking info and a loader; otherwise str stays empty and the check
        // below fails the show.
        if (!(trackingInfo == null || rewardVideoManager.adLoader == null)) {
            str = PlacementAdManager.buildUniqueKey(trackingInfo.getPlacementId(), trackingInfo.getUnitId(), String.valueOf(trackingInfo.getNetworkFirmId()));
        }
        if (TextUtils.isEmpty(str)) {
            if (aTCommonImpressionListener != null) {
                aTCommonImpressionListener.onAdShowFail(errorCode, SigL360.d(97324));
                return;
            }
            return;
        }
        adInfo2.uniqueKey = str;
        // Orientation comes from the activity and scenario from the show config, empty when no
        // config was given.
        adInfo2.orientation = DeviceInfo2.getOrientation(activity);
        adInfo2.scenario = aTShowConfig != null ? aTShowConfig.getScenarioId() : "";
        // Uses the same ad format string passed when the loader was created, parsed as an int; a
        // non-numeric value would throw NumberFormatException here.
        adInfo2.adFormat = Integer.parseInt(SigL360.d(21));
        ((MixShowAdView) mixAd).show(activity, adInfo2, new ShowCallback(rewardVideoManager));
    }

    /**
     * Shows a mixed-splash ad through a MixShowAdView created with no request. When the adapter
     * has no unit group info, nothing is shown and no callback fires. Otherwise a wrong view type
     * reports a play failure with ad info built from null.
     */
    public static void playMixAdFor(RewardVideoManager rewardVideoManager, Activity activity, CustomRewardVideoAdapter customRewardVideoAdapter, ATRewardVideoListener aTRewardVideoListener) {
        AdInfo2 adInfo2 = new AdInfo2();
        AdOffer unitGroupInfo = customRewardVideoAdapter.getUnitGroupInfo();
        if (unitGroupInfo != null) {
            MixBaseAdView mixAd = MixAdFactory.createAdView(customRewardVideoAdapter, null);
            if (!(mixAd instanceof MixShowAdView)) {
                String emptyDesc = "";
                String message = SigL360.d(97326);
                String codeKey = SigL360.d(6394);
                AdError errorCode = ErrorCode.getErrorCode(codeKey, emptyDesc, message);
                if (aTRewardVideoListener != null) {
                    aTRewardVideoListener.onRewardedVideoAdPlayFailed(errorCode, AdInfoFactory.create(null));
                    return;
                }
                return;
            }
            String placement = rewardVideoManager.placementId;
            String unitId = unitGroupInfo.getUnitId();
            int networkId = unitGroupInfo.getNetworkFirmId();
            // The key uses this manager's placement id with the unit group's unit and network ids,
            // whereas showNativeAdFor takes all three from tracking info; only uniqueKey is set on
            // adInfo2 here.
            adInfo2.uniqueKey = PlacementAdManager.buildUniqueKey(placement, unitId, String.valueOf(networkId));
            ((MixShowAdView) mixAd).show(activity, adInfo2, new PlayCallback(rewardVideoManager, customRewardVideoAdapter, aTRewardVideoListener, activity));
        }
    }
}
