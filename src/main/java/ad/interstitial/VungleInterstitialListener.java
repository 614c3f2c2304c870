/*
 * Adapts Vungle interstitial events for a VungleInterstitialProvider. A load sets adReady and
 * fires onAdLoaded unless adPlayer is set. Impression maps to onAdShow and end maps to onAdClose.
 * Load and play failures both go to notifyError with the error code and message joined. Start and
 * leaving the app are only logged, and clicks are ignored.
 */
package ad.interstitial;

import com.StringDecoder;
import com.vungle.ads.BaseAd;
import com.vungle.ads.InterstitialAdListener;
import com.vungle.ads.VungleError;
import com.yk.ads.util.AdLog;
import alsavio.AdUtils;

public final class VungleInterstitialListener implements InterstitialAdListener {
    public final VungleInterstitialProvider adLoader;

    public VungleInterstitialListener(VungleInterstitialProvider vungleInterstitial) {
        this.adLoader = vungleInterstitial;
    }

    @Override
    public void onAdClicked(BaseAd baseAD) {
    }

    @Override
    public void onAdEnd(BaseAd baseAD) {
        this .adLoader.loadCallback.onAdClose();

    }

    @Override
    public void onAdFailedToLoad(BaseAd baseAD, VungleError vgError) {
        this .adLoader.notifyError( vgError.getCode() + StringDecoder.decode(18) + vgError.getLocalizedMessage());

    }

    @Override
    public void onAdFailedToPlay(BaseAd baseAD, VungleError vgError) {
        this .adLoader.notifyError( vgError.getCode() + StringDecoder.decode(18) + vgError.getLocalizedMessage());

    }

    @Override
    public void onAdImpression(BaseAd baseAD) {
        VungleInterstitialProvider vungleInterstitial = this.adLoader;
        // The AdInfo is built only from the provider's adUnitId.
        vungleInterstitial.loadCallback.onAdShow(AdUtils.toAdInfo( null, vungleInterstitial.adUnitId));

    }

    @Override
    public void onAdLeftApplication(BaseAd baseAD) {
        AdLog.d(StringDecoder.decode(41794));

    }

    @Override
    public void onAdLoaded(BaseAd baseAD) {
        AdLog.d(StringDecoder.decode(12087));
        // adReady is set even when adPlayer is true, so readiness is recorded while the onAdLoaded
        // notification is skipped.
        this.adLoader.adReady =  true;
        if (this.adLoader.adPlayer) {
            return;
        }
        VungleInterstitialProvider vungleInterstitial = this.adLoader;
        vungleInterstitial.loadCallback.onAdLoaded();
    }

    @Override
    public void onAdStart(BaseAd baseAD) {
        AdLog.d(StringDecoder.decode(41795));

    }
}
