/*
 * Relays show, click and close events of a displayed MREC ad to the owner's callback8, and logs
 * each one through logWithPlatform first. Failures go to owner.reportError, and load events are
 * ignored here.
 */
package ads.loader;

import android.view.View;

import com.StringDecoder;
import com.yk.e.callBack.MainMRECCallBack;
import com.yk.e.object.AdInfo;

public final class MrecEventForwarder implements MainMRECCallBack {
    public final MrecAdLoader owner;

    public MrecEventForwarder(MrecAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClose() {
        owner.logWithPlatform(StringDecoder.d(19568));
        // The event is logged even when no app callback is set, because the null check only guards
        // the forwarding step.
        if (owner.callback8 != null) {
            owner.callback8.onAdClose();
        }
    }

    @Override
    public final void onAdShow(AdInfo adInfo) {
        owner.logWithPlatform(StringDecoder.d(19570));
        if (owner.callback8 != null) {
            owner.callback8.onAdShow(adInfo);
        }
    }

    @Override
    public final void onAdClick() {
        owner.logWithPlatform(StringDecoder.d(19567));
        if (owner.callback8 != null) {
            owner.callback8.onAdClick();
        }
    }

    @Override
    public final void onAdFail(int errorCode, String msg) {
        // Unlike the other events, a failure is not logged here and callback8 is not checked;
        // owner.reportError alone handles it.
        owner.reportError(errorCode, msg);
    }

    @Override
    public final void onAdLoaded(View view) {
    }
}
