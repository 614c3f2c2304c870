package ads.loader;

public class BannerEventListener {
    public BannerEventListener(ads.loader.BannerLoader p0) {
    }
}
