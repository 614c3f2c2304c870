/*
 * Wraps a caller's load callback so that each load outcome is first reported to AdReporter and
 * then forwarded. The report carries the stored placement ids, unit id, request id and merged
 * config. The result goes to the callback held in the first slot of the shared array. All context
 * sits in final fields set once by the constructor.
 */
package com.brilano.sdk.core.common;

import com.SigL360;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.control.AdLoadCallback;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.config.PlacementConfig;

final class CachedFallbackHandler implements AdLoadCallback {
    final PlacementAdManager this$0;
    /**
     * Only slot 0 is read, and it is read when a result arrives, so whatever the creator stored
     * there by then receives it; a null slot means nothing is reported or forwarded.
     */
    final AdLoadCallback[] val$callbacks;
    final String val$resultPlacementId;
    final String val$originalPlacementId;
    final String val$unitId;
    final AdLoadParams val$params;
    final PlacementConfig val$mergedConfig;

    public CachedFallbackHandler(PlacementAdManager placementAdManager, AdLoadCallback[] callbackArray, String resultPlacementId, String originalPlacementId, String unitId, AdLoadParams adLoadParams, PlacementConfig mergedConfig) {
        this.this$0 = placementAdManager;
        this.val$callbacks = callbackArray;
        this.val$resultPlacementId = resultPlacementId;
        this.val$originalPlacementId = originalPlacementId;
        this.val$unitId = unitId;
        this.val$params = adLoadParams;
        this.val$mergedConfig = mergedConfig;
    }

    @Override
    public final void onAdLoadFail(AdError adError) {
        if(this.val$callbacks[0] != null) {
            // The failure report passes a null payload and false for success, and it is sent
            // before the callback runs, so it still goes out if the callback throws.
            AdReporter.reportPlacementDetail(this.val$resultPlacementId, this.val$originalPlacementId, null, this.val$unitId, this.val$params.requestId, this.val$mergedConfig, false, SigL360.d(1183), SigL360.d(1183), "");
            this.val$callbacks[0].onAdLoadFail(adError);
        }
    }

    @Override
    public final void onAdLoaded() {
        if(this.val$callbacks[0] != null) {
            AdReporter.reportPlacementDetail(this.val$resultPlacementId, this.val$originalPlacementId, null, this.val$unitId, this.val$params.requestId, this.val$mergedConfig, true, SigL360.d(1183), SigL360.d(21), "");
            this.val$callbacks[0].onAdLoaded();
        }
    }
}
