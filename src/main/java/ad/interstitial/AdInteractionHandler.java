package ad.interstitial;

import com.StringDecoder;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import alsavio.AdUtils;

/** The AppLovin interstitial's events, handed to the adapter's callback. */
public final class AdInteractionHandler implements MaxAdListener {
    public final AppLovinInterstitial owner;

    public AdInteractionHandler(AppLovinInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        owner.loaded2 = true;
        owner.interstitialCallback.onAdLoaded();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        owner.interstitialCallback.onAdShow(AdUtils.toAdInfo(ad, owner.adType));
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        owner.interstitialCallback.onAdClose();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        owner.interstitialCallback.onAdClick();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        owner.reportFailure(error.getCode() + StringDecoder.d(18) + error.getMessage());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        owner.reportFailure(error.getCode() + StringDecoder.d(18) + error.getMessage());
    }
}
