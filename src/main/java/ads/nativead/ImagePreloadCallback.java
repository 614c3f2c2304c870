package ads.nativead;

public class ImagePreloadCallback {
    public ImagePreloadCallback(ads.nativead.ImageNativeAd p0, android.app.Activity p1, String p2) {
    }
}
