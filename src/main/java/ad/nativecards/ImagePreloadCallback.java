package ad.nativecards;

public class ImagePreloadCallback {
    public ImagePreloadCallback(ad.nativecards.PauseInterstitialAd p0) {
    }
}
