// Stand-in for BidMachine's SDK (io.bidmachine, not served): a rewarded ad. A show answers shown,
// grants the reward and closes (the ad service is not rebuilt).
package io.bidmachine.rewarded;

import android.content.Context;

import io.bidmachine.StandInAd;
import io.bidmachine.utils.BMError;

public class RewardedAd extends StandInAd {
    private RewardedListener listener;

    public RewardedAd(Context context) {
    }

    public RewardedAd setListener(RewardedListener listener) {
        this.listener = listener;
        return this;
    }

    public RewardedAd load(RewardedRequest request) {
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
            listener.onAdRewarded(this);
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
