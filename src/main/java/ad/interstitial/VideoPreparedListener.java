package ad.interstitial;

public class VideoPreparedListener {
    public VideoPreparedListener(ad.interstitial.VideoInterstitial p0) {
    }
}
