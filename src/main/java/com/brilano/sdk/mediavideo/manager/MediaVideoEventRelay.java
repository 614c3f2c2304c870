/*
 * Receives playback callbacks from a media video adapter and passes each one on to reporting and
 * to the app's listener. Start, click, end and error callbacks read the adapter's tracking payload
 * and send analytics and network logs. Most callbacks then call the ATMediaVideoEventListener with
 * an ad info from AdInfoFactory, while pause, resume, progress, skip and tap only forward. The
 * started flag, the start timestamps and resultCode carry state between callbacks. The first start
 * records timing and the impression, and a play error changes the result later reported at end.
 * The all-ads-end callback reports timing and drops the placement's cached request.
 */
package com.brilano.sdk.mediavideo.manager;

import android.os.SystemClock;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATAdRevenueListener;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.AdNetworkRegistry;
import com.brilano.sdk.core.common.PlacementAdManager;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.CachedRequestInfo;
import com.brilano.sdk.core.common.control.AdInfoFactory;
import com.brilano.sdk.core.common.control.ConfigKeys;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.report.AnalyticsTracker;
import com.brilano.sdk.core.common.report.ErrorReporter;
import com.brilano.sdk.core.common.util.AdUnitBuilder;
import com.brilano.sdk.core.common.util.NetworkLogger;
import com.brilano.sdk.mediavideo.api.ATMediaVideoEventListener;
import com.brilano.sdk.mediavideo.unitgroup.api.CustomMediaVideoAdapter;
import com.brilano.sdk.mediavideo.unitgroup.api.CustomMediaVideoEventListener;

import java.util.Map;

public final class MediaVideoEventRelay implements CustomMediaVideoEventListener {

    CustomMediaVideoAdapter adapter;
    ATMediaVideoEventListener mediaVideoListener;
    /**
     * 0 until a play error sets 99. onMediaVideoAdEnd reports 1 in place of 0, or the stored code.
     */
    int resultCode = 0;
    /**
     * Set on the first start only: wall-clock time for the timing report, and elapsed realtime to
     * measure the duration. A start time of 0 means no start was seen.
     */
    long startTimeMillis, startElapsedMillis;
    boolean started;
    ATAdRevenueListener revenueListener;

    public MediaVideoEventRelay(CustomMediaVideoAdapter adapterwrapper, ATMediaVideoEventListener MediaVideolistener, ATAdRevenueListener revenueListener) {
        this.mediaVideoListener = MediaVideolistener;
        this.adapter = adapterwrapper;
        this.revenueListener = revenueListener;
    }

    /**
     * Drops the placement's cached request and removes its loader from the placement manager, so
     * the same ad is not served again. Nothing happens for an empty id or when no request is
     * cached.
     */
    private static void clearCachedAd(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            return;
        }

        CachedRequestInfo cacheRequestInfo = AdNetworkRegistry.getInstance().getCachedRequestInfo(placementId);
        if (cacheRequestInfo != null) {
            AdNetworkRegistry.getInstance().removeCachedRequestInfo(placementId);
            PlacementAdManager adManager = PlacementAdManager.getOrCreate(SdkCore.getInstance().getContext(), placementId, SigL360.d(14942));
            adManager.removeLoader(AdNetworkRegistry.getInstance().getCachedAdKey(placementId, cacheRequestInfo.getKey()));
        }
    }

    @Override
    public final void onMediaVideoAdClick() {
        AdRequestPayload adTrackingInfo = null;
        if (adapter != null) {
            adTrackingInfo = adapter.getTrackingInfo();
            AdUnitBuilder.applyExtraInfoMap(adTrackingInfo, adapter);

            AnalyticsTracker.init(SdkCore.getInstance().getContext());

            AnalyticsTracker.track(6, adTrackingInfo);

            // Analytics event 6 is sent on every click. A click already reported stops here, so
            // neither the network log nor the app listener sees a repeat. With a null adapter the
            // listener is still called.
            boolean reported = adTrackingInfo != null ? adTrackingInfo.isClickReported() : false;
            if (reported) {
                return;
            }
            NetworkLogger.logNetworkResult(adTrackingInfo, ((ConfigKeys.CacheKeys) null).EVENT_CLICK, ((ConfigKeys.CacheKeys) null).STATUS_SUCCESS, "");
        }

        if (mediaVideoListener != null) {
            mediaVideoListener.onMediaVideoAdClick(AdInfoFactory.create(adapter));
        }

    }

    @Override
    public final void onMediaVideoAdEnd() {
        AdRequestPayload adTrackingInfo = null;
        if (adapter != null) {
            adTrackingInfo = adapter.getTrackingInfo();
            // For example, resultCode 0 gives play result 1, while after onMediaVideoAdPlayError
            // it gives 99.
            adTrackingInfo.setPlayResult(resultCode == 0 ? 1 : resultCode);
            AnalyticsTracker.init(SdkCore.getInstance().getContext());

            AnalyticsTracker.track(9, adTrackingInfo);
            NetworkLogger.logNetworkResult(adTrackingInfo, ((ConfigKeys.CacheKeys) null).EVENT_END, ((ConfigKeys.CacheKeys) null).STATUS_SUCCESS, "");

            if (mediaVideoListener != null) {
                mediaVideoListener.onMediaVideoAdEnd(AdInfoFactory.create(adapter));
            }
        }

    }

    @Override
    public final void onMediaVideoAdPause() {
        if (mediaVideoListener != null) {
            mediaVideoListener.onMediaVideoAdPause(AdInfoFactory.create(adapter));
        }
    }

    @Override
    public final void onMediaVideoAdPlayError(String code, String message) {
        // Set first, so a later end event reports 99 even when the adapter is null.
        resultCode = 99;
        AdError resultError = ErrorCode.getErrorCode(SigL360.d(6394), code, message);
        AdRequestPayload adTrackingInfo = null;
        if (adapter != null) {
            adTrackingInfo = adapter.getTrackingInfo();
            AdReporter.reportAdErrorWithExtras(adTrackingInfo, resultError, adapter.getInternalNetworkInfoMap());

            // A failed ad's cached request is dropped so it is not offered again.
            if (adTrackingInfo != null) {
                clearCachedAd(adTrackingInfo.getPlacementId());
            }

            NetworkLogger.logNetworkResult(adTrackingInfo, ((ConfigKeys.CacheKeys) null).EVENT_PLAY_ERROR, ((ConfigKeys.CacheKeys) null).STATUS_FAIL, message);
        }

        if (mediaVideoListener != null) {
            mediaVideoListener.onMediaVideoAdPlayError(resultError, AdInfoFactory.create(adapter));
        }
    }

    @Override
    public final void onMediaVideoAdProgress(float videoProgress, double videoLength) {
        if (adapter != null && mediaVideoListener != null) {
            mediaVideoListener.onMediaVideoAdProgress(videoProgress, videoLength);
        }
    }

    @Override
    public final void onMediaVideoAdResume() {
        if (mediaVideoListener != null) {
            mediaVideoListener.onMediaVideoAdResume(AdInfoFactory.create(adapter));
        }
    }

    @Override
    public final void onMediaVideoAdSkiped() {
        if (adapter != null) {
            if (mediaVideoListener != null) {
                mediaVideoListener.onMediaVideoAdSkiped((AdInfoFactory.create(adapter)));
            }
        }
    }

    @Override
    public final void onMediaVideoAdStart() {
        // Only the first start records timestamps, tracks impression event 4, fires the revenue
        // callback and stores the shown-ad info. Every start refreshes native info, logs a start
        // and tracks event 8.
        if (!started) {
            startTimeMillis = System.currentTimeMillis();
            startElapsedMillis = SystemClock.elapsedRealtime();
        }

        AdInfoFactory impressionModel = AdInfoFactory.create(adapter);
        AdRequestPayload adTrackingInfo = null;
        if (adapter != null) {
            adTrackingInfo = adapter.getTrackingInfo();
            // Refreshed on every start, before the impression reporting below reads the payload.
            adTrackingInfo.setNativeInfo(adapter.getInternalNetworkInfoMap());

            if (!started) {
                AdUnitBuilder.applyExtraParams(adTrackingInfo, adapter);
                AnalyticsTracker.init(SdkCore.getInstance().getContext());
                AnalyticsTracker.track(4, adTrackingInfo, adapter.getUnitGroupInfo());
                NetworkLogger.logNetworkResult(adTrackingInfo, ((ConfigKeys.CacheKeys) null).EVENT_IMPRESSION, ((ConfigKeys.CacheKeys) null).STATUS_SUCCESS, "");

                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(impressionModel);
                }
                AdNetworkRegistry.getInstance().putShownAdInfo(adTrackingInfo.getPlacementId(), impressionModel);
            }

            NetworkLogger.logNetworkResult(adTrackingInfo, ((ConfigKeys.CacheKeys) null).EVENT_START, ((ConfigKeys.CacheKeys) null).STATUS_SUCCESS, "");
            AnalyticsTracker.init(SdkCore.getInstance().getContext());
            AnalyticsTracker.track(8, adTrackingInfo);
        }
        if (mediaVideoListener != null) {
            // A firm id of -1 triggers an error report, but the listener is still called. The
            // check runs only when a listener is set.
            if (impressionModel.getNetworkFirmId() == -1) {
                ErrorReporter.report(SigL360.d(81729), adapter, null);
            }

            mediaVideoListener.onMediaVideoAdStart(impressionModel);
        }
        // Set after the reporting, so the checks above treat the first call as the first start.
        started = true;
    }

    @Override
    public final void onMediaVideoAdTapped() {
        if (adapter != null) {
            if (mediaVideoListener != null) {
                mediaVideoListener.onMediaVideoAdTapped((AdInfoFactory.create(adapter)));
            }
        }
    }

    @Override
    public final void onMediaVideoAllAdEnd() {
        AdRequestPayload adTrackingInfo = null;
        if (adapter != null) {
            adTrackingInfo = adapter.getTrackingInfo();
            if (adTrackingInfo != null) {
                // Skipped when no start was seen, since the duration would then have no starting
                // point.
                if (startTimeMillis != 0) {
                    AdReporter.reportAdTiming(adTrackingInfo, false, startTimeMillis, System.currentTimeMillis(), SystemClock.elapsedRealtime() - startElapsedMillis);
                }
                Map<String, Object> adExtraInfoMap = adapter.getAdExtraInfoMap();
                if (adExtraInfoMap != null) {
                    Object extraInfoValue = adExtraInfoMap.get(SigL360.d(6452));
                    // Only an Integer under this key is copied; a missing value or one of another
                    // type leaves the payload's value as it was.
                    if (extraInfoValue instanceof Integer) {
                        adTrackingInfo.setAdExtraValue((Integer) extraInfoValue);
                    }
                }
                AdReporter.reportAdReady(adTrackingInfo, false);
                // Runs after the ready report, so the cached request is gone once all ads end.
                clearCachedAd(adTrackingInfo.getPlacementId());
            }
        }
    }
}
