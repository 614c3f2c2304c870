// Stand-in for InMobi's SDK (com.inmobi.ads, not served): an interstitial. It hands its load to the
// SDK's own interstitial ad unit (com.inmobi.media.InterstitialAdUnit), which fetches the ad from
// the ad server and renders it; a load of a placement id that is not positive fails at once. A show
// of a loaded ad answers displayed and then dismissed (no show page is in the tree).
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.media.AdRequestParams;
import com.inmobi.media.BaseAdUnit;
import com.inmobi.media.InterstitialAdUnit;
import com.inmobi.media.PublisherListener;
import com.inmobi.sdk.InMobiSdk;

public class InMobiInterstitial {
    private final long placementId;
    private final InterstitialAdEventListener listener;
    /** Held here: the unit keeps its listener weakly. */
    private final PublisherListener unitListener = new PublisherListener() {
        @Override
        public void onAdLoadSucceeded(AdMetaInfo info) {
            listener.onAdLoadSucceeded(InMobiInterstitial.this, info);
        }

        @Override
        public void onAdLoadFailed(BaseAdUnit adUnit, InMobiAdRequestStatus status) {
            listener.onAdLoadFailed(InMobiInterstitial.this, status);
        }

        @Override
        public void onAdFetchFailed(InMobiAdRequestStatus status) {
            listener.onAdLoadFailed(InMobiInterstitial.this, status);
        }

        @Override
        public void onAdDisplayed(AdMetaInfo info) {
            listener.onAdDisplayed(InMobiInterstitial.this, info);
        }

        @Override
        public void onAdDisplayFailed() {
            listener.onAdDisplayFailed(InMobiInterstitial.this);
        }
    };
    private final InterstitialAdUnit unit;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
        // The placement type and format names of the SDK are not in the tree: plain ones of the project's own.
        unit = new InterstitialAdUnit(context, new AdRequestParams(InMobiSdk.getAccountId(), placementId, "fullscreen", "int"), unitListener);
    }

    public void load() {
        if (placementId <= 0) {
            listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.REQUEST_INVALID, "invalid placement id"));
            return;
        }
        unit.load();
    }

    public boolean isReady() {
        return unit.state == 4;
    }

    public void show() {
        unit.show();
        if (unit.state == 7) {
            listener.onAdDismissed(this);
            unit.destroy();
        }
    }
}
