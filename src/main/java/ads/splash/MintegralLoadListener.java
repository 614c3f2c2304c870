package ads.splash;

public class MintegralLoadListener {
    public MintegralLoadListener(ads.splash.MintegralSplashAd p0) {
    }
}
