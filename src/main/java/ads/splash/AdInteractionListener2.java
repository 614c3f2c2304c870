package ads.splash;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;

import alsavio.AdUtils;

/** The Pangle splash's show events: shown, clicked, and dismissed (the splash completes). */
public final class AdInteractionListener2 implements PAGAppOpenAdInteractionListener {
    public final PangleSplashAd owner;

    public AdInteractionListener2(PangleSplashAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowed() {
        owner.splashCallback.onAdShow(AdUtils.toAdInfo(null, owner.posId));
    }

    @Override
    public void onAdClicked() {
        owner.splashCallback.onAdClick();
    }

    @Override
    public void onAdDismissed() {
        owner.splashCallback.onAdComplete();
        owner.splashCallback.onAdClose();
    }
}
