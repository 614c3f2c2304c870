/*
 * Receives the result of a Pangle native ad request. On success it takes the design size from
 * adConfig, falling back to 1056 x 465 when the config is null or a side is 0. It then gives the
 * loader's renderer the loader's renderCallback and renders the ad, scaling from the design size
 * to the banner size. An error goes to reportAdError as code and message.
 */
package ads.nativead;

import com.SigL360;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

import ad.render.PangleNativeRenderer;

/**
 * PAG native ad load listener – dispatches rendering to {@link PangleNativeRenderer}.
 */
public final class PangleAdLoadListener implements PAGNativeAdLoadListener {

    public final PangleNativeLoader owner;

    public PangleAdLoadListener(PangleNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(PAGNativeAd ad) {
        int w = owner.adConfig != null && owner.adConfig.adWidth != 0 ? owner.adConfig.adWidth : 1056;
        int h = owner.adConfig != null && owner.adConfig.adHeight != 0 ? owner.adConfig.adHeight : 465;
        // The callback is assigned before renderAd, so the renderer already holds it while
        // rendering.
        owner.renderer.callback = owner.renderCallback;
        owner.renderer.renderAd(ad, w, h, owner.bannerWidth, owner.bannerHeight);
    }

    @Override
    public void onError(int code, String msg) {
        owner.reportAdError(code + SigL360.d(18) + msg);
    }
}
