package ads.loader;

public class SplashAdListener {
    public SplashAdListener(ads.loader.SplashAdWrapper p0) {
    }
}
