package ads.splash;

import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;

import alsavio.AdUtils;

/** The Mintegral splash's show: shown, clicked, ticking, dismissed (completed), or failed. */
public final class MintegralShowListener implements MBSplashShowListener {
    public final MintegralSplashAd owner;

    public MintegralShowListener(MintegralSplashAd owner) {
        this.owner = owner;
    }

    @Override
    public void onShowSuccessed(MBridgeIds ids) {
        owner.splashCallback.onAdShow(AdUtils.toAdInfo(null, owner.placementId));
    }

    @Override
    public void onShowFailed(MBridgeIds ids, String message) {
        owner.notifyError(message);
    }

    @Override
    public void onAdClicked(MBridgeIds ids) {
        owner.splashCallback.onAdClick();
    }

    @Override
    public void onDismiss(MBridgeIds ids, int type) {
        owner.splashCallback.onAdComplete();
        owner.splashCallback.onAdClose();
    }

    @Override
    public void onAdTick(MBridgeIds ids, long millisUntilFinished) {
    }

    @Override
    public void onZoomOutPlayStart(MBridgeIds ids) {
    }

    @Override
    public void onZoomOutPlayFinish(MBridgeIds ids) {
    }
}
