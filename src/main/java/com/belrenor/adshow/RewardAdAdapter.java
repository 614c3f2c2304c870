/*
 * Relays events from a full-screen ad activity to the owning SplashAdLoader's listener for a
 * rewarded request, including the reward itself. loadRewardedAd stores an instance in
 * DelegateRegistry under the request key before the activity starts, and onClose removes it.
 * Listener lookups go through owner.listener on each event. A show or a failed show clears
 * owner.adInfo, so the loader stops reporting ready.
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

public final class RewardAdAdapter extends AdActivityDelegate {
    public final SplashAdLoader owner;
    public final String requestKey;

    public RewardAdAdapter(SplashAdLoader owner, Map<String, Object> map, String unitId, String requestKey) {
        super(unitId, map);
        this.owner = owner;
        this.requestKey = requestKey;
    }

    @Override
    public final void onReward() {
        Object eventListener = this.owner.listener;
        // Reward and video callbacks go only to listeners that also implement AdLoadListener2. A
        // listener that implements just the base interface is skipped without notice.
        if (eventListener != null && (eventListener instanceof AdLoadListener2)) {
            ((AdLoadListener2) eventListener).onRewarded();
        }
    }

    @Override
    public final void onVideoEnd() {
        Object eventListener = this.owner.listener;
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
            // closeCode and extraMap are inherited. The write is skipped when the extra map is
            // null.
            if (this.extraMap != null) {
                this.extraMap.put(SigL360.d(6452), this.closeCode);
            }
        }
        if (this.owner.listener != null) {
            this.owner.listener.onAdClosed();
        }
        DelegateStore store = DelegateRegistry.instance;
        // Removes the delegate that loadRewardedAd registered under this same request key.
        store.delegates.remove(this.requestKey);
    }

    @Override
    public final void onShowError(KeyValuePair2 eCommonError) {
        if (this.owner.listener != null) {
            this.owner.listener.onShowFailed(eCommonError);
        }
        // With adInfo null, the owner's isAdReady returns false until new ad data is assigned.
        this.owner.adInfo = null;
    }

    @Override
    public final void onDeeplink(boolean deeplinkResult) {
        if (this.owner.listener != null) {
            this.owner.listener.onDeeplinkCallback(deeplinkResult);
        }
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
        // adInfo is cleared on a successful show too, so either outcome leaves the owner not
        // ready.
        this.owner.adInfo = null;
    }
}
