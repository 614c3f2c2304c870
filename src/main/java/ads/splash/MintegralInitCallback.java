/*
 * Receives the result of the Mintegral SDK init started by MintegralSplashAd.loadAd. On failure it
 * reports the code and message as an error. On success it builds the MBSplashHandler from the ad's
 * slot and source tag and attaches the ad's load and show listeners. It then sets zoom-out,
 * timeout and orientation and starts a preload.
 */
package ads.splash;

import android.app.Activity;

import com.StringDecoder;
import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.ZoomOutTypeEnum;
import com.yk.e.inf.IComCallback;

import alsavio.AdUtils;

/**
 * Mintegral SDK初始化回调
 */
public final class MintegralInitCallback implements IComCallback {
    public final MintegralSplashAd splashAd;
    public final Activity activity;

    public MintegralInitCallback(MintegralSplashAd splashAd, Activity activity) {
        this.splashAd = splashAd;
        this.activity = activity;
    }

    @Override
    public void onFailed(int errCode, String msg) {
        splashAd.notifyError(errCode + StringDecoder.decode(18) + msg);
    }

    @Override
    public void onSuccess() {
        // The handler is stored on the ad because showAd later calls isReady and show on it, so
        // showAd depends on this having run first.
        splashAd.splashHandler = new MBSplashHandler(splashAd.slotId, splashAd.sourceTag);
        splashAd.splashHandler.setSupportZoomOut(true);
        splashAd.splashHandler.createZoomOutByType(ZoomOutTypeEnum.BigView);
        splashAd.splashHandler.setLoadTimeOut(splashAd.loadTimeout);
        splashAd.splashHandler.setSplashLoadListener(splashAd.splashLoadListener);
        splashAd.splashHandler.setSplashShowListener(splashAd.splashShowListener);
        boolean isPortrait = !AdUtils.isLandscape(activity);
        // Pass 1 when the activity is portrait and 2 otherwise.
        splashAd.splashHandler.setOrientation(isPortrait ? 1 : 2);
        splashAd.splashHandler.preLoad();
    }
}
