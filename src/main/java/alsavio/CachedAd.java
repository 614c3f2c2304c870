package alsavio;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;

/** An AppLovin interstitial kept loaded for its unit, with the MaxAd it loaded. */
public class CachedAd {
    public MaxInterstitialAd interstitialAd;
    public MaxAd loadedAd;
}
