/*
 * Relays events from a full-screen ad activity to the owning SplashAdLoader's listener for an
 * interstitial request. SplashAdLoader.loadInterstitialAd registers an instance in
 * DelegateRegistry under its request key before it launches the activity, and onClose removes that
 * entry. Each callback reads owner.listener when the event arrives, so a listener set after launch
 * still receives events. A show or a failed show clears owner.adInfo, and the loader then reports
 * not ready.
 */
package com.belrenor.adshow;

import com.SigL360;
import com.belrenor.adcallback.AdActivityDelegate;
import com.belrenor.adcallback.AdEventInfo;
import com.belrenor.adcallback.AdLoadListener2;
import com.belrenor.adcallback.DelegateRegistry;
import com.belrenor.adcallback.DelegateStore;
import com.belrenor.stats.KeyValuePair2;

import java.util.Map;

public final class InterstitialAdAdapter extends AdActivityDelegate {
    public final SplashAdLoader owner;
    public final String requestKey;

    public InterstitialAdAdapter(SplashAdLoader owner, Map<String, Object> map, String unitId, String requestKey) {
        super(unitId, map);
        this.owner = owner;
        this.requestKey = requestKey;
    }

    @Override
    public final void onVideoEnd() {
        Object eventListener = this.owner.listener;
        // Video start and end reach only listeners that also implement AdLoadListener2. A listener
        // that implements just the base interface gets nothing for these events.
        if (eventListener != null && (eventListener instanceof AdLoadListener2)) {
            ((AdLoadListener2) eventListener).onVideoAdPlayEnd();
        }
    }

    @Override
    public final void onVideoStart() {
        Object eventListener = this.owner.listener;
        if (eventListener != null && (eventListener instanceof AdLoadListener2)) {
            ((AdLoadListener2) eventListener).onVideoAdPlayStart();
        }
    }

    @Override
    public final void onClose() {
        // the close value is recorded in the extra map only once
        if (!this.closeReported) {
            this.closeReported = true;
            // closeCode and extraMap are inherited. The close value is skipped when the extra map
            // is null.
            if (this.extraMap != null) {
                this.extraMap.put(SigL360.d(6452), this.closeCode);
            }
        }
        if (this.owner.listener != null) {
            this.owner.listener.onAdClosed();
        }
        DelegateStore store = DelegateRegistry.instance;
        // Drops the entry that loadInterstitialAd put under this request key.
        store.delegates.remove(this.requestKey);
    }

    @Override
    public final void onShowError(KeyValuePair2 eCommonError) {
        if (this.owner.listener != null) {
            this.owner.listener.onShowFailed(eCommonError);
        }
        // With adInfo null, the owner's isAdReady returns false.
        this.owner.adInfo = null;
    }

    @Override
    public final void onDeeplink(boolean deeplinkResult) {
        if (this.owner.listener != null) {
            this.owner.listener.onDeeplinkCallback(deeplinkResult);
        }
    }

    /**
     * No listener call is made for a reward on an interstitial.
     */
    @Override
    public final void onReward() {
    }

    @Override
    public final void onClick(AdEventInfo aTAdInfo) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdClick(aTAdInfo);
        }
    }

    @Override
    public final void onShow(AdEventInfo aTAdInfo) {
        if (this.owner.listener != null) {
            this.owner.listener.onAdShow(aTAdInfo);
        }
        // adInfo is cleared after a successful show as well, so either outcome leaves the owner
        // not ready.
        this.owner.adInfo = null;
    }
}
