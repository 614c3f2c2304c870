/*
 * Splash ad callback for the debug screen. Load, close, show and click events show a decoded
 * message on the SplashScreen. Load, close and failure also update its adLoaded flag, with load
 * and close setting the status icon and load and failure ending the state manager's load.
 * Completion and skip events are ignored.
 */
package alsavio;

import android.view.View;

import com.StringDecoder;
import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.e.object.AdInfo;

/**
 * 开屏广告事件监听器，负责广告生命周期的回调处理。
 */
public final class SplashAdListener implements MainSplashAdCallBack {
    public final SplashScreen controller;

    public SplashAdListener(SplashScreen controller) {
        this.controller = controller;
    }

    @Override
    public void onAdLoaded() {
        // Both onAdLoaded and onAdFail call onLoadEnd, so either outcome ends the state manager's
        // load.
        AdStateManager.getInstance(controller.activity).onLoadEnd();
        controller.adLoaded = true;
        controller.showMessage(StringDecoder.d(12087));
        UiUtils2.setLoadState(controller.activity, controller.statusIcon, true);
    }

    @Override
    public void onAdClose() {
        controller.showMessage(StringDecoder.d(19568));
        controller.adLoaded = false;
        // Closing hides the ad container and resets the icon to the not-loaded state. Failure
        // leaves both untouched.
        controller.adContainer.setVisibility(View.GONE);
        UiUtils2.setLoadState(controller.activity, controller.statusIcon, false);
    }

    @Override
    public void onAdShow(AdInfo adInfo) {
        controller.showMessage(StringDecoder.d(19570));
    }

    @Override
    public void onAdClick() {
        controller.showMessage(StringDecoder.d(19567));
    }

    @Override
    public void onAdFail(int code, String msg) {
        AdStateManager.getInstance(controller.activity).onLoadEnd();
        controller.adLoaded = false;
        // The failure text joins a decoded prefix, the code, a decoded separator and the SDK
        // message.
        UiUtils2.showMessage(controller.activity,
                new StringBuilder(StringDecoder.d(62245)).append(code).append(StringDecoder.d(62246)).append(msg).toString());
    }

    @Override public void onAdComplete() {}
    @Override public void onAdSkipped() {}
}
