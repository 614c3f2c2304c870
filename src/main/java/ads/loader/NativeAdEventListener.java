package ads.loader;

public class NativeAdEventListener {
    public NativeAdEventListener(ads.loader.NaturalAdLoader p0) {
    }
}
