/*
 * Routes Pangle rewarded ad interaction events to the owner's callback. A showing reports ad info
 * built from no ad object and the owner's slot id, and an earned reward reports an empty reward
 * string. A failed reward is only logged with its code and message. Clicks and dismissals are
 * ignored, so this listener never reports a close.
 */
package adapter.reward;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.yk.ads.util.AdLog;

import alsavio.AdUtils;

public final class PangleInteractionListener implements PAGRewardedAdInteractionListener {
    public final PangleRewardHolder owner;

    public PangleInteractionListener(PangleRewardHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowed() {
        owner.rewardCallback.onAdShow(AdUtils.toAdInfo(null, owner.slotId));
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
        owner.rewardCallback.onReward("");
    }

    @Override
    public void onUserEarnedRewardFail(int code, String message) {
        AdLog.e(StringDecoder.decode(46802) + code + StringDecoder.decode(18) + message);
    }
}
