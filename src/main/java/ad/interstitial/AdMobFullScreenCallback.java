/*
 * Relays AdMob full-screen events for an AdMobInterstitialProvider. Dismissal calls the callback's
 * onAdClose. A show failure becomes a failure notice with code and message. An impression reports
 * ad info built from the provider's adInfo and adType. Clicks and the showed event produce no
 * callback.
 */
package ad.interstitial;

import alsavio.AdUtils;

import com.StringDecoder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdMobFullScreenCallback extends FullScreenContentCallback {
    public final AdMobInterstitialProvider provider;

    public AdMobFullScreenCallback(AdMobInterstitialProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Relies on provider.callback having been set during loading, before the ad was shown.
        provider.callback.onAdClose();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        provider.notifyFailed(adError.getCode() + StringDecoder.decode(18) + adError.getMessage());
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        provider.callback.onAdShow(AdUtils.toAdInfo(provider.adInfo, provider.adType));
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
    }
}
