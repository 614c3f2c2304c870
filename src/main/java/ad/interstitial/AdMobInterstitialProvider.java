package ad.interstitial;

public class AdMobInterstitialProvider {
    public Object placementId;
    public Object interstitialAd;
    public void onLoaded() {
    }
    public Object loadCallback;
    public void notifyFailed(String p0) {
    }
    public Object callback;
    public Object adInfo;
    public Object adType;
}
