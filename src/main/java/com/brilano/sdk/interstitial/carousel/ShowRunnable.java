/*
 * Carries out one display step of a ShowTask. It tags the adapter with its scenario, builds an
 * InterstitialCallback bound to the manager's pending carousel, and chooses a display path by
 * adapter type. Afterwards it reports the elapsed show time and removes the overlay once the ad is
 * shown.
 */
package com.brilano.sdk.interstitial.carousel;

import android.os.SystemClock;
import android.view.ViewGroup;

import com.StringDecoder;
import com.brilano.sdk.core.api.IExHandler;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialAdapter;

final class ShowRunnable implements Runnable {
    final ShowTask owner;
    final CustomInterstitialAdapter adapter;
    final String scenario;
    final AdRequestPayload payload;

    public ShowRunnable(ShowTask owner, CustomInterstitialAdapter adapter, String str, AdRequestPayload reqPayload) {
        this.owner = owner;
        this.adapter = adapter;
        this.scenario = str;
        this.payload = reqPayload;
    }

    /**
     * The dispatch order matters: mixed native is checked before mixed splash, and any other
     * adapter falls through to its own internalShow.
     */
    @Override
    public final void run() {
        this.adapter.setScenario(this.scenario);
        // A download listener is attached only when the core supplies extension handlers.
        IExHandler exHandlers = SdkCore.getInstance().getExtensionHandlers();
        if (exHandlers != null) {
            this.adapter.setAdDownloadListener(exHandlers.createDataFetchListener(this.adapter, null, owner.eventInterface));
        }
        // The callback reads the pending carousel at run time, so it binds to whichever show call
        // most recently replaced it.
        InterstitialCallback callback = new InterstitialCallback(this.adapter, owner.listener, InterstitialAdManager.getPendingShow(owner.manager));
        if (this.adapter.isMixNative()) {
            InterstitialAdManager.showNativeAdFor(owner.manager, this.adapter, owner.activity, callback, owner.adInstance, this.payload, this.scenario, owner.customRender);
        } else if (this.adapter.isMixSplash()) {
            InterstitialAdManager.playVideoAd(owner.manager, owner.activity, this.adapter, callback);
        } else {
            this.adapter.internalShow(owner.activity, null, new ShowCallback(callback));
        }
        AdRequestPayload payload = this.adapter.getTrackingInfo();
        String requestId = payload.getRequestId();
        String placementId = payload.getPlacementId();
        String unitId = payload.getUnitId();
        int networkFirmId = payload.getNetworkFirmId();
        // Elapsed time runs from the moment showAd started the task to just after display was
        // requested.
        long elapsedRealtime = SystemClock.elapsedRealtime() - owner.startTime;
        AdReporter.reportPlacementRequest(StringDecoder.d(704), payload, requestId, placementId, unitId, networkFirmId, 4, elapsedRealtime);
        // The loading overlay was shown before the ad; remove it now that the ad is displayed
        if (owner.showDelay > 0 && InterstitialAdManager.getShowingFlag(owner.manager).get()) {
            // The flag is cleared even when the overlay view was never created.
            if (InterstitialAdManager.getOverlayView(owner.manager) != null) {
                ((ViewGroup) InterstitialAdManager.getOverlayView(owner.manager).getParent()).removeView(InterstitialAdManager.getOverlayView(owner.manager));
            }
            InterstitialAdManager.getShowingFlag(owner.manager).set(false);
        }
    }
}
