package ad.interstitial;

public class AnyThinkInitCallback {
    public AnyThinkInitCallback(ad.interstitial.AnyThinkInterstitialProvider p0, android.app.Activity p1) {
    }
}
