package ads.splash;

public class MintegralShowListener {
    public MintegralShowListener(ads.splash.MintegralSplashAd p0) {
    }
}
