package ad.interstitial;

public class MrecShowListener {
    public MrecShowListener(ad.interstitial.FacebookInterstitial p0) {
    }
}
