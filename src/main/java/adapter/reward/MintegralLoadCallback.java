/*
 * Continues a Mintegral rewarded load after init. A failure message joins the error code and text
 * with a decoded separator. Success creates a handler for the owner's unit and placement ids, sets
 * the owner's listener and the mute mode, and then loads.
 */
package adapter.reward;

import android.app.Activity;

import com.StringDecoder;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.yk.e.inf.IComCallback;

public final class MintegralLoadCallback implements IComCallback {
    public final MintegralRewardHolder owner;
    public final Activity activity;

    public MintegralLoadCallback(MintegralRewardHolder owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        owner.notifyFailed(errorCode + StringDecoder.decode(18) + errorMsg);
    }

    @Override
    public void onSuccess() {
        owner.handler = new MBRewardVideoHandler(activity, owner.unitId, owner.placementId);
        owner.handler.setRewardVideoListener(owner.rewardListener);
        owner.handler.playVideoMute(2);
        owner.handler.load();
    }
}
