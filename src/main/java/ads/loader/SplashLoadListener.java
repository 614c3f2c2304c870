package ads.loader;

public class SplashLoadListener {
    public SplashLoadListener(ads.loader.SplashAdWrapper p0) {
    }
    public Object loader;
    public Object owner;
    public Object fromCache;
}
