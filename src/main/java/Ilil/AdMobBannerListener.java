/*
 * Forwards AdMob ad events for a NativeAdProvider to that provider's callback. A load failure
 * becomes a failure notice built from the error code and message, joined around a decoded string.
 * An impression reports ad info built from the provider's adInfo and adType. A completed load
 * hands the provider's wrapper view on.
 */
package Ilil;

import com.StringDecoder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import alsavio.AdUtils;
import alsavio.AdViewDestroyer;

public final class AdMobBannerListener extends AdListener {
    public final NativeAdProvider provider;

    public AdMobBannerListener(NativeAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        provider.notifyFailed(adError.getCode() + StringDecoder.decode(18) + adError.getMessage());
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        provider.callback.onAdShow(AdUtils.toAdInfo(provider.adInfo, provider.adType));
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        // With a null adWrapper the loaded event is dropped, and the callback never receives a
        // view.
        if (provider.adWrapper != null) {
            AdViewDestroyer.destroyView(provider.adWrapper.view);
            provider.callback.onAdLoaded(provider.adWrapper.view);
        }
    }
}
