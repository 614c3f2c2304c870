/*
 * Keeps one manager per placement id and fronts that placement's PlacementAdManager for loading,
 * status checks and choosing an ad to show. loadAd packs the listeners, mode, a copy of the extras
 * and the bid floor into AdLoadParams and starts the load. showAd asks for an available ad and
 * rejects any instance that is not a media video ad. It then stamps the scenario, current request
 * id and custom ext onto the payload and raises the show count. The AdInstance it returns is what
 * the MediaVideoAd constructor expects.
 */
package com.brilano.sdk.mediavideo.manager;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdMultipleLoadedListener;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.api.ATShowConfig;
import com.brilano.sdk.core.common.AdCache;
import com.brilano.sdk.core.common.PlacementAdManager;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.config2.AdRequestParams;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.AdLoadCallback;
import com.brilano.sdk.core.common.control.AdLoadListener;
import com.brilano.sdk.core.common.util.AdSelector;
import com.brilano.sdk.core.common.util.AdUnitBuilder;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;
import com.brilano.sdk.mediavideo.unitgroup.BaseMediaVideoAd;
import com.brilano.sdk.mediavideo.unitgroup.api.CustomMediaVideoAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MediaVideoManager {

    public static final String MODULE_NAME = "mm";

    private Context context;
    private String placementId;

    /**
     * Keyed by placement id. Nothing here removes entries, so each manager lives as long as the
     * class.
     */
    private static Map<String, MediaVideoManager> instances = new ConcurrentHashMap<>(3);

    private PlacementAdManager adManager;

    private MediaVideoManager(Context context, String placementId) {
        // The application context is stored because the instance is cached in a static map.
        this.context = context.getApplicationContext();
        this.placementId = placementId;
        adManager = PlacementAdManager.getOrCreate(context, placementId, SigL360.d(14942));
    }

    private AdRequestParams buildExtras(Map<String, Object> extras) {
        AdRequestParams adRequestParams = new AdRequestParams();

        adRequestParams.setExtraMap(extras);
        if (adManager != null) {
            adRequestParams.setAdRequest(adManager.getAdRequest());
        }

        return adRequestParams;
    }

    /**
     * The unlocked get serves the common case. The locked re-check makes two threads asking for a
     * new id share one manager. A null or empty id returns null.
     */
    public static MediaVideoManager getInstance(Context context, String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return null;
        }

        MediaVideoManager manager = instances.get(placementId);
        if (manager == null) {
            synchronized (MediaVideoManager.class) {
                manager = instances.get(placementId);
                if (manager == null) {
                    manager = new MediaVideoManager(context, placementId);
                    instances.put(placementId, manager);
                }
            }
        }
        return manager;
    }

    public final ATAdStatusInfo getAdStatus(Context context, Map<String, Object> requestExtras) {
        return adManager.checkAdStatus(context, requestExtras);
    }

    public final AdInstance showAd(ATShowConfig showConfig, Map<String, Object> extraMap) {
        AdRequestParams extras = buildExtras(extraMap);
        AdInstance adCache = adManager.getAvailableAd(context, false, true, extras);

        // Returns null rather than an instance whose base ad or adapter the MediaVideoAd
        // constructor's casts would reject.
        if (adCache == null || !(adCache.getBaseAd() instanceof BaseMediaVideoAd) || !(adCache.getAdapter() instanceof CustomMediaVideoAdapter)) {
            return null;
        }

        final AdRequestPayload detail = adCache.getBaseAd().getDetail();
        final AdInstance shownAd = adCache;
        // Without a showConfig, the scenario and custom ext become empty strings, overwriting any
        // earlier values on the payload.
        String showScenario = "";
        String showCustomExt = "";
        if (showConfig != null) {
            showScenario = showConfig.getScenarioId();
            showCustomExt = showConfig.getShowCustomExt();
            AdSelector.applyPrices(showConfig.getATCustomContentResult(), detail);
        }
        detail.scenarioId = showScenario;
        detail.currentRequestId = adManager.getCurrentRequestId();
        detail.setShowCustomExt(showCustomExt);

        // The count rises at once, while AdCache state 5 is set on a TaskExecutor thread and may
        // land after this method returns.
        adCache.setShowCount(adCache.getShowCount() + 1);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AdCache.getInstance().updateState(shownAd, 5);
            }
        });

        AdUnitBuilder.applyMapExtras(detail, extraMap);
        AdUnitBuilder.applyPlacementById(placementId, detail);

        return adCache;
    }

    public final List<ATAdInfo> getValidAdList(Context context) {
        return adManager.getAllAds(context);
    }

    public final void loadAd(Context context, AdLoadCallback loadCallback,
                             int loadMode, AdLoadListener loadListener, ATAdMultipleLoadedListener multipleLoadedListener, Map<String, Object> extraMap, ATAdRequest adRequest) {

        AdLoadParams loadParams = new AdLoadParams();
        loadParams.setContext(context);
        loadParams.setAdRequest(adRequest);
        loadParams.loadListener = loadListener;
        loadParams.multipleLoadedListener = multipleLoadedListener;
        loadParams.loadMode = loadMode;

        if (extraMap != null) {
            try {
                // The copy keeps later changes to the caller's map out of the load. If copying
                // throws, extras are skipped silently.
                loadParams.extraMap = new HashMap<>(extraMap);
            } catch (Throwable ignored) {
            }
        }

        if (adRequest != null) {
            loadParams.bidFloorInfo = adRequest.getATAdxBidFloorInfo();
        }

        // Loads with the stored application context; the context argument only goes into
        // loadParams.
        adManager.loadAdOrFallback(this.context, SigL360.d(14942), placementId, loadParams, loadCallback);
    }

    public final boolean isAdValid(ATAdStatusInfo adStatusInfo) {
        return adManager.shouldRefresh(adStatusInfo, 6);
    }

}
