// Stand-in for InMobi's SDK (com.inmobi.ads, not served): an interstitial. The ad service is not
// rebuilt: a load of a positive placement id answers loaded (any other id fails), and a show of a
// loaded ad answers displayed and then dismissed.
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {
    private final long placementId;
    private final InterstitialAdEventListener listener;
    private boolean loaded;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        if (placementId <= 0) {
            listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.REQUEST_INVALID, "invalid placement id"));
            return;
        }
        loaded = true;
        listener.onAdLoadSucceeded(this, new AdMetaInfo(placementId));
    }

    public boolean isReady() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            listener.onAdDisplayFailed(this);
            return;
        }
        loaded = false;
        listener.onAdDisplayed(this, new AdMetaInfo(placementId));
        listener.onAdDismissed(this);
    }
}
