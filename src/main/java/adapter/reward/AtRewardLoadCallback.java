/*
 * Continues a load after an init step. On failure only the message goes to the holder's failure
 * path. On success it builds a rewarded ad for the holder's placement, attaches the holder's
 * listener and starts loading.
 */
package adapter.reward;

import android.app.Activity;

import com.brilano.sdk.rewardvideo.api.ATRewardVideoAd;
import com.yk.e.inf.IComCallback;

public final class AtRewardLoadCallback implements IComCallback {
    public final AtRewardHolder owner;

    public final Activity activity;

    public AtRewardLoadCallback(AtRewardHolder owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        owner.notifyFailed(errorMsg);
    }

    @Override
    public void onSuccess() {
        owner.rewardVideoAd = new ATRewardVideoAd(activity, owner.placementId);
        owner.rewardVideoAd.setAdListener(owner.adListener);
        owner.rewardVideoAd.load();
    }
}
