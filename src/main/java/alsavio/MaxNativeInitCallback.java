package alsavio;

import android.app.Activity;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

/** After AppLovin's init: the controller's native loader requests an ad into a freshly bound view. */
public final class MaxNativeInitCallback implements com.yk.e.inf.IComCallback {
    public final NativeAdController controller;
    public final Activity activity;

    public MaxNativeInitCallback(NativeAdController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        controller.maxLoader = new MaxNativeAdLoader(controller.adUnitId, activity);
        controller.maxLoader.setNativeAdListener(controller.nativeListener);
        controller.maxLoader.loadAd(NativeAdController.bindView(controller).adView);
    }

    @Override
    public void onFailed(int code, String message) {
        NativeAdController.notifyLoadFailed(controller, message);
    }
}
