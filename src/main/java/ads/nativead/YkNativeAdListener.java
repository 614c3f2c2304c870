package ads.nativead;

public class YkNativeAdListener {
    public YkNativeAdListener(ads.nativead.YkNativeLoader p0) {
    }
}
