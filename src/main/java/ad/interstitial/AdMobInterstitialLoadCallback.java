/*
 * Receives the result of an AdMob interstitial load for an AdMobInterstitialProvider. On success
 * it stores the ad on the provider and calls onLoaded. On failure it reports the code and message.
 */
package ad.interstitial;

import com.StringDecoder;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdMobInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdMobInterstitialProvider provider;

    public AdMobInterstitialLoadCallback(AdMobInterstitialProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        provider.notifyFailed(adError.getCode() + StringDecoder.decode(18) + adError.getMessage());
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // Stored before onLoaded so that whatever onLoaded triggers can already reach the ad.
        provider.interstitialAd = interstitialAd;
        provider.onLoaded();
    }
}
