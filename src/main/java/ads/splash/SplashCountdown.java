package ads.splash;

public class SplashCountdown {
    public SplashCountdown(ads.splash.PangleSplashAd p0) {
    }
}
