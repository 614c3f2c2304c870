/*
 * Handles the banner view's shown event. It sends a show event with info built without an ad
 * object, then installs a click action that forwards clicks to the controller's callback whenever
 * one is set.
 */
package app.banner;

import alsavio.AdUtils;

import lorveno.NativeClickCallback;

public final class NativeAdClickHandler implements NativeClickCallback {

    public final NativeBannerAd2 owner;

    public NativeAdClickHandler(NativeBannerAd2 owner_) {
        owner = owner_;
    }

    @Override
    public final void onAdShown() {
        owner.callback.onAdShow(AdUtils.toAdInfo(null, owner.adPlacement));

        owner.setClickAction(() -> {
            if (owner.callback != null) {
                owner.callback.onAdClick();
            }
        });
    }
}
