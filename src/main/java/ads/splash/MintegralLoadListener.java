package ads.splash;

import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBridgeIds;

/** The Mintegral splash's load: loaded, or failed. */
public final class MintegralLoadListener implements MBSplashLoadListener {
    public final MintegralSplashAd owner;

    public MintegralLoadListener(MintegralSplashAd owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadSuccessed(MBridgeIds ids, int reqType) {
        if (reqType == 1) owner.splashCallback.onAdLoaded();
    }

    @Override
    public void onLoadFailed(MBridgeIds ids, String message, int reqType) {
        owner.notifyError(message);
    }

    @Override
    public void isSupportZoomOut(MBridgeIds ids, boolean support) {
    }
}
