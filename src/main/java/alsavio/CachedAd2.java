package alsavio;

public class CachedAd2 {
    public Object interstitialAd;
    public com.applovin.mediation.MaxAd loadedAd;
}
