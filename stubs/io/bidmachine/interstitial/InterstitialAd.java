// Stand-in for BidMachine's SDK (io.bidmachine, not served): an interstitial ad. A show answers shown
// and closes (the ad service is not rebuilt).
package io.bidmachine.interstitial;

import android.content.Context;

import io.bidmachine.StandInAd;
import io.bidmachine.utils.BMError;

public class InterstitialAd extends StandInAd {
    private InterstitialListener listener;

    public InterstitialAd(Context context) {
    }

    public InterstitialAd setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialAd load(InterstitialRequest request) {
        answerLoad(request != null ? request.getPlacementId() : null);
        return this;
    }

    public void show() {
        if (!canShow()) {
            if (listener != null) {
                listener.onAdShowFailed(this, new BMError(102, "not ready"));
            }
            return;
        }
        shown = true;
        if (listener != null) {
            listener.onAdImpression(this);
            listener.onAdClosed(this, true);
        }
    }

    @Override
    protected void onLoaded() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    @Override
    protected void onLoadFailed(BMError error) {
        if (listener != null) {
            listener.onAdLoadFailed(this, error);
        }
    }
}
