package ad.interstitial;

public class VungleInterstitialProvider {
    public Object interstitialAd;
    public Object placementId;
    public Object listener;
    public long timeoutMillis;
    public void notifyInitFailed(String p0) {
    }
}
