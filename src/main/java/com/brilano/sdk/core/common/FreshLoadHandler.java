/*
 * Handles the outcome of a fresh placement load and, on failure, tries to satisfy the request from
 * a cached ad before giving up. A success is reported and forwarded directly. A failure first
 * calls PlacementAdManager.loadCachedAd: a cached hit is reported as a success carrying that ad's
 * payload and request id. A miss is recorded with AbTestManager, reported, and the original
 * AdError is forwarded. Results go to whatever callback sits in slot 0 of the shared array at that
 * moment, and a null slot only skips the forwarding, not the report.
 */
package com.brilano.sdk.core.common;

import android.content.Context;

import com.SigL360;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.AdLoadCallback;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.util.NetworkLogger;
import com.brilano.sdk.core.config.PlacementConfig;

final class FreshLoadHandler implements AdLoadCallback {
    final PlacementAdManager this$0;
    final String val$originalPlacementId;
    final String val$resultPlacementId;
    final String val$scenario;
    final AdLoadParams val$params;
    final PlacementConfig val$primaryConfig;
    final AdLoadCallback[] val$primaryCallback;
    final Context val$context;

    public FreshLoadHandler(PlacementAdManager placementAdManager, String originalPlacementId, String resultPlacementId, String scenario, AdLoadParams adLoadParams, PlacementConfig placementConfig, AdLoadCallback[] callbackArray, Context context) {
        this.this$0 = placementAdManager;
        this.val$originalPlacementId = originalPlacementId;
        this.val$resultPlacementId = resultPlacementId;
        this.val$scenario = scenario;
        this.val$params = adLoadParams;
        this.val$primaryConfig = placementConfig;
        this.val$primaryCallback = callbackArray;
        this.val$context = context;
    }

    @Override
    public final void onAdLoadFail(AdError adError) {
        // The cache lookup uses the result placement id and the scenario, not the original
        // placement id.
        AdInstance cached = PlacementAdManager.loadCachedAd(this.val$context, this.val$resultPlacementId, this.val$scenario, this.val$params);
        if(cached != null) {
            String message = new StringBuilder(SigL360.d(16497)).append(this.val$originalPlacementId).append(SigL360.d(16498)).toString();
            NetworkLogger.logDebugMessage(SigL360.d(16499), message);
            AdRequestPayload payload = cached.getPayload();
            // A cached ad without a payload still counts as a hit; its reported request id then
            // falls back to the empty string.
            String requestId = payload != null ? payload.getRequestId() : "";
            AdReporter.reportPlacementDetail(this.val$originalPlacementId, this.val$resultPlacementId, payload, this.val$scenario, this.val$params.requestId, this.val$primaryConfig, true, SigL360.d(21), SigL360.d(1183), requestId);
            AdLoadCallback callback = this.val$primaryCallback[0];
            if(callback != null) {
                callback.onAdLoaded();
            }

            // Returning here keeps a cached hit from also being recorded as an A/B-test load
            // failure or reported as failed.
            return;
        }

        // The failure is recorded with AbTestManager only when no cached ad exists, and before the
        // report and the callback.
        AbTestManager.getInstance().recordLoadFailure(this.val$resultPlacementId, this.val$scenario);
        AdReporter.reportPlacementDetail(this.val$originalPlacementId, this.val$resultPlacementId, null, this.val$scenario, this.val$params.requestId, this.val$primaryConfig, false, SigL360.d(1183), SigL360.d(1183), "");
        AdLoadCallback callback = this.val$primaryCallback[0];
        if(callback != null) {
            callback.onAdLoadFail(adError);
        }
    }

    @Override
    public final void onAdLoaded() {
        AdReporter.reportPlacementDetail(this.val$originalPlacementId, this.val$resultPlacementId, null, this.val$scenario, this.val$params.requestId, this.val$primaryConfig, true, SigL360.d(1843), SigL360.d(21), "");
        AdLoadCallback callback = this.val$primaryCallback[0];
        if(callback != null) {
            callback.onAdLoaded();
        }
    }
}
