package ad.interstitial;

public class BigoInterstitialInitCallback implements com.yk.e.inf.IComCallback {
    public BigoInterstitialInitCallback(ad.interstitial.BigoInterstitialProvider p0) {
    }
    public Object provider;
}
