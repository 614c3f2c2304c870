package ads.loader;

public class ThirdBannerEventListener {
    public ThirdBannerEventListener(ads.loader.ThirdBannerLoader p0) {
    }
}
