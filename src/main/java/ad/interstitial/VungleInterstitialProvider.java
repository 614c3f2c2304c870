package ad.interstitial;

public class VungleInterstitialProvider {
    public Object interstitialAd;
    public Object placementId;
    public Object listener;
    public Object timeoutMillis;
    public void notifyInitFailed(String p0) {
    }
}
