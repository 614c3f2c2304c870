package Ilil;

public class ImageBannerLoadCallback {
    public ImageBannerLoadCallback(Ilil.ImageBannerAd p0, android.app.Activity p1, String p2) {
    }
}
