/*
 * Relays Facebook interstitial events to the owning FacebookInterstitial. Load, impression and
 * dismissal go to the owner's interstitialCallback, and an error becomes a single code, separator
 * and text message passed to reportFailure. Clicks and the display event are ignored. The caller
 * therefore learns the ad was shown from the logged impression, not from onInterstitialDisplayed.
 */
package ad.interstitial;

import com.StringDecoder;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import alsavio.AdUtils;

/**
 * Facebook 插屏广告事件监听器
 */
public final class FacebookAdListener implements InterstitialAdListener {

    private final FacebookInterstitial owner;

    public FacebookAdListener(FacebookInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        String msg = new StringBuilder()
                .append(adError.getErrorCode())
                .append(StringDecoder.d(18))
                .append(adError.getErrorMessage())
                .toString();
        owner.reportFailure(msg);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        owner.interstitialCallback.onAdLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked, no action needed
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        owner.interstitialCallback.onAdShow(
                AdUtils.toAdInfo(null, owner.adPosition));
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Ad displayed, no action needed
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        owner.interstitialCallback.onAdClose();
    }
}
