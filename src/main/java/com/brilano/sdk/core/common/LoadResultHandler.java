/*
 * Receives the AdLoader3 callbacks for a placement config request and moves the PlacementAdManager
 * load forward. onStart, onFinish and onSuccess stamp config timings on the AdRequestPayload.
 * onFail may log the error, may swap it for a mapped one, marks the payload with status 5 and
 * reports through reportLoadError. onSuccess runs under the manager's lock, rejects a config whose
 * format does not match val$apiPlacementId, and applies ad settings on a first load. It then
 * records cache and strategy stats and hands off to runLoadPipelineFor.
 */
package com.brilano.sdk.core.common;

import android.os.SystemClock;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.config2.AdLoadException;
import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.AdStat;
import com.brilano.sdk.core.common.control.ConfigKeys;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.util.AdUnitBuilder;
import com.brilano.sdk.core.common.util.CommonUtil2;
import com.brilano.sdk.core.common.util.NetworkLogger;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.core.config.PlacementConfig;

import org.json.JSONObject;

final class LoadResultHandler implements AdLoader3.Callback {
    final PlacementAdManager this$0;
    final AdRequestPayload val$payload;
    final String val$apiPlacementId;
    final AdLoadParams val$adLoadParams;
    final PlacementConfig val$previousResult;
    final String val$adLoadType;

    public LoadResultHandler(PlacementAdManager placementAdManager, AdRequestPayload payload, String apiPlacementId, AdLoadParams adLoadParams, PlacementConfig previousResult, String adLoadType) {
        this.this$0 = placementAdManager;
        this.val$payload = payload;
        this.val$apiPlacementId = apiPlacementId;
        this.val$adLoadParams = adLoadParams;
        this.val$previousResult = previousResult;
        this.val$adLoadType = adLoadType;
    }

    @Override
    public final void onStart() {
        AdRequestPayload payload = this.val$payload;
        if(payload != null) {
            payload.setConfigStartTime(SystemClock.elapsedRealtime());
        }
    }

    @Override
    public final void onFail(AdError adError) {
        AdError error = adError;
        // accessType is fixed to ACCESS_TYPE_SELF, so the flag passed to logWithFlag below is
        // always true.
        String accessType = ConfigKeys.CacheKeys.ACCESS_TYPE_SELF;
        String placementId = this.this$0.placementId;
        String regionCode = CommonUtil2.mapCode(this.val$apiPlacementId);
        String stackTrace = adError.getFullErrorInfo();
        if(ATSDK.isNetworkLogDebug()) {
            // Any exception while building the debug JSON is swallowed, so logging never stops the
            // failure from being reported.
            try {
                JSONObject json = new JSONObject();
                json.put(SigL360.d(183), ConfigKeys.CacheKeys.REQUEST_TYPE);
                json.put(SigL360.d(1335), accessType);
                json.put(SigL360.d(4869), placementId);
                json.put(SigL360.d(4954), regionCode);
                json.put(SigL360.d(16491), stackTrace);
                NetworkLogger.logWithFlag(SigL360.d(16492), json.toString(), TextUtils.equals(ConfigKeys.CacheKeys.ACCESS_TYPE_SELF, accessType));
            }
            catch(Throwable ignored) {
            }
        }

        // Errors with this one code are replaced by a new error that keeps the platform code and
        // message; every other error is reported unchanged.
        if(adError.getCode().equals(SigL360.d(6208))) {
            String platformCode = adError.getPlatformCode();
            String platformMsg = adError.getPlatformMSG();
            error = ErrorCode.getErrorCode(SigL360.d(16493), platformCode, platformMsg);
        }

        this.val$payload.setLoadStatus(5);
        PlacementAdManager.reportLoadError(this.this$0, this.val$payload, error, this.val$adLoadParams);
    }

    @Override
    public final void onSuccess(PlacementConfig result) {
        // Runs under the PlacementAdManager's monitor, so config application, stats and the
        // pipeline start happen as one step for other code that locks the manager.
        synchronized(this.this$0) {
            AdUnitBuilder.applyPlacementConfig(this.val$payload, result);
            int strategyFlag = 0;
            // A null result compares as "0", so a null config takes the mismatch branch unless
            // val$apiPlacementId is "0"; format 3 against "3" passes.
            if(!TextUtils.equals(String.valueOf(result != null ? result.getFormat() : 0), this.val$apiPlacementId)) {
                AdError error = ErrorCode.getErrorCode(SigL360.d(16494), "", new StringBuilder(SigL360.d(16495)).append(CommonUtil2.mapCode(this.val$apiPlacementId)).append(SigL360.d(16496)).append(CommonUtil2.mapCode(String.valueOf(result != null ? result.getFormat() : 0))).toString());
                this.this$0.notifyLoadFailure(this.val$adLoadParams, error);
                this.val$payload.setLoadSuccess(false);
                AdReporter.reportAdError(this.val$payload, error);
                // The mismatch path clears the manager's loading flag itself, because it returns
                // before the pipeline runs.
                this.this$0.loading = false;
                return;
            }

            // Ad settings are applied only when there was no previous result; any throwable there
            // goes to reportLoadThrowable and ends handling before timings, stats or the pipeline.
            if(this.val$previousResult == null && result != null) {
                try {
                    this.this$0.applyAdSettings(result, this.val$payload);
                }
                catch(AdLoadException loadException) {
                    PlacementAdManager.reportLoadThrowable(this.this$0, true, this.val$payload, loadException, this.val$adLoadParams);
                    return;
                }
                catch(Throwable throwable) {
                    PlacementAdManager.reportLoadThrowable(this.this$0, true, this.val$payload, throwable, this.val$adLoadParams);
                    return;
                }
            }

            if(result != null) {
                AdRequestPayload payload = this.val$payload;
                if(payload != null) {
                    payload.setConfigLoadedTime(SystemClock.elapsedRealtime());
                    // Config type is 2 when isUseCache is true and 1 otherwise.
                    if(result.isUseCache()) {
                        this.val$payload.setConfigType(2);
                    }
                    else {
                        this.val$payload.setConfigType(1);
                    }
                }
            }

            long cacheDuration = result != null ? result.getCacheDuration() : 0L;
            if(result != null) {
                strategyFlag = result.getStrategyFlag();
            }

            AdStat stat = this.val$adLoadParams.stat;
            if(stat != null) {
                // Cache duration is kept only when isUseCache is true, or is 0 for a null result;
                // duration 600 with isUseCache false stores 0.
                stat.setCacheDuration(result == null || result.isUseCache() ? cacheDuration : 0L);
                stat.setRecordTime(System.currentTimeMillis());
                stat.setStrategyFlag(strategyFlag);
            }

            PlacementAdManager manager = this.this$0;
            PlacementAdManager.runLoadPipelineFor(manager, manager.appContext, manager.placementId, this.val$adLoadType, result, this.val$payload, this.val$adLoadParams);
        }
    }

    @Override
    public final void onFinish() {
        AdRequestPayload payload = this.val$payload;
        if(payload != null) {
            payload.setConfigEndTime(SystemClock.elapsedRealtime());
        }
    }

    @Override
    public final void onUpdate(PlacementConfig placementConfig) {
        // Pending items on the manager are cleared only when the updated config is not a fallback.
        if(!placementConfig.isFallback()) {
            this.this$0.clearPendingItems();
        }
    }
}
