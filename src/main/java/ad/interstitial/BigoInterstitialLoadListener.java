/*
 * Handles Bigo interstitial load results for the provider reached through a
 * BigoInterstitialInitCallback. A loaded ad is stored on that provider, given the provider's
 * interaction listener and reported through the provider's callback. Errors carry code and
 * message.
 */
package ad.interstitial;

import com.StringDecoder;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;

public final class BigoInterstitialLoadListener implements AdLoadListener {
    /**
     * This holds the init callback; the interstitial provider is its provider field, hence the
     * double provider.provider access below.
     */
    public final BigoInterstitialInitCallback provider;

    public BigoInterstitialLoadListener(BigoInterstitialInitCallback provider) {
        this.provider = provider;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        this.provider.provider.interstitialAd = (InterstitialAd) ad;
        this.provider.provider.interstitialAd.setAdInteractionListener(this.provider.provider.adListener);
        this.provider.provider.callback.onAdLoaded();
    }

    @Override
    public final void onError(AdError adError) {
        provider.provider.notifyFailed(adError.getCode() + StringDecoder.decode(18) + adError.getMessage());
    }
}
