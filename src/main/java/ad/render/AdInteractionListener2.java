package ad.render;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;

import alsavio.AdUtils;

/** The rendered Pangle native ad's show and clicks, told to the renderer's callback. */
public final class AdInteractionListener2 implements PAGNativeAdInteractionListener {
    public final PangleNativeRenderer owner;

    public AdInteractionListener2(PangleNativeRenderer owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowed() {
        if (owner.callback != null) owner.callback.onAdShow(AdUtils.toAdInfo(null, null));
    }

    @Override
    public void onAdClicked() {
        if (owner.callback != null) owner.callback.onAdClick();
    }

    /** A native ad stays in its place: the callback has no close to tell. */
    @Override
    public void onAdDismissed() {
    }
}
