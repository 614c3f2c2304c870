/*
 * Continues a Pangle rewarded load after SDK initialization. On success it requests an ad with the
 * holder's unit id and its shared load listener. On failure it passes the code and message, joined
 * by a separator, to onInitFailed. The holder's adUnitId and loadListener must be set before
 * initialization completes.
 */
package adapter.reward;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

public final class PangleInitCallback implements PAGSdk.PAGInitCallback {

    public PangleInitCallback(PangleRewardHolder prel) {
        this.owner = prel;
    }

    public final PangleRewardHolder owner;

    @Override
    public void fail(int code, String msg) {
        owner.onInitFailed(
                "" + code + StringDecoder.decode(18) + msg
        );
    }

    @Override
    public void success() {
        PAGRewardedRequest request = new PAGRewardedRequest();
        PAGRewardedAd.loadAd(owner.adUnitId, request, owner.loadListener);
    }
}
