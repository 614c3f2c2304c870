/*
 * Forwards Facebook Audience Network rewarded video events to the owner's callback. A load signals
 * the video is cached, an impression reports ad info for the owner's slot id, and closing reports
 * the close. An error becomes a failure message joining code and text. Clicks are ignored.
 */
package adapter.reward;

import com.StringDecoder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

import alsavio.AdUtils;

public final class FacebookAdListener implements RewardedVideoAdListener {

    public final FacebookRewardAd owner;

    public FacebookAdListener(FacebookRewardAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.rewardCallback.onAdVideoCache();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        owner.notifyFailed(adError.getErrorCode() + StringDecoder.decode(34510) + adError.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        owner.rewardCallback.onAdShow(AdUtils.toAdInfo(ad, owner.slotId));
    }

    @Override
    public void onRewardedVideoClosed() {
        owner.rewardCallback.onAdClose();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Completion reports the reward with an empty string first, then video completion, in that
        // order.
        owner.rewardCallback.onReward("");
        owner.rewardCallback.onAdVideoComplete();
    }
}
