/*
 * Receives the Pangle rewarded load result. A loaded ad is stored on the holder and given the
 * holder's interaction listener, then the reward callback is told the video is cached. A load
 * error is reported through fail, with the code and message joined by a separator.
 */
package adapter.reward;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;

public final class PangleLoadListener implements PAGRewardedAdLoadListener {

    public PangleLoadListener(PangleRewardHolder prel) {
        this.owner = prel;
    }

    public final PangleRewardHolder owner;

    @Override
    public void onAdLoaded(PAGRewardedAd ad) {
        owner.rewardedAd = ad;
        owner.rewardedAd.setAdInteractionListener(owner.interactionListener);
        owner.rewardCallBack.onAdVideoCache();
    }

    @Override
    public void onError(int code, String msg) {
        owner.fail(
                "" + code + StringDecoder.decode(18) + msg
        );
    }
}
