package ad.interstitial;

public class AdInteractionHandler {
    public void onAdLoaded(com.applovin.mediation.MaxAd p0) {
    }
    public AdInteractionHandler(ad.interstitial.AppLovinInterstitial p0) {
    }
}
