/*
 * Runs once Mintegral initialization finishes. On success it creates an MBNewInterstitialHandler
 * for the owner's unitId and extra, sets the mute mode, attaches the owner's videoListener and
 * starts loading. On failure it reports the code and message joined by a separator.
 */
package ad.interstitial;

import android.app.Activity;

import com.StringDecoder;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.yk.e.inf.IComCallback;

/**
 * Mintegral 初始化回调
 */
public final class MintegralCallback implements IComCallback {

    private final MintegralAdHolder owner;
    private final Activity activity;

    public MintegralCallback(MintegralAdHolder owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        owner.handler = new MBNewInterstitialHandler(activity, owner.unitId, owner.extra);
        // owner.loaded picks the mute argument: true passes 2, false passes 1.
        if (owner.loaded) {
            owner.handler.playVideoMute(2);
        } else {
            owner.handler.playVideoMute(1);
        }
        // The listener is attached before load() so the handler already has it when load results
        // arrive.
        owner.handler.setInterstitialVideoListener(owner.videoListener);
        owner.handler.load();
    }

    @Override
    public void onFailed(int code, String msg) {
        owner.reportFailure(new StringBuilder()
                .append(code)
                .append(StringDecoder.d(18))
                .append(msg)
                .toString());
    }
}
