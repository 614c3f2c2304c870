package ads.splash;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;

/** Once Pangle is up, loads the splash (app open) ad of the slot; its load reports loaded. */
public final class PangleInitCallback implements PAGSdk.PAGInitCallback {
    public final PangleSplashAd owner;

    public PangleInitCallback(PangleSplashAd owner) {
        this.owner = owner;
    }

    @Override
    public void success() {
        PAGAppOpenAd.loadAd(owner.appKey, new PAGAppOpenRequest(), new PAGAppOpenAdLoadListener() {
            @Override
            public void onAdLoaded(PAGAppOpenAd ad) {
                owner.appOpenAd = ad;
                owner.splashCallback.onAdLoaded();
            }

            @Override
            public void onError(int code, String message) {
                owner.notifyError(code + message);
            }
        });
    }

    @Override
    public void fail(int code, String msg) {
        owner.notifyError(code + msg);
    }
}
