package ads.nativead;

public class NativeViewCallback {
    public NativeViewCallback(ads.nativead.ImageNativeAd p0) {
    }
}
