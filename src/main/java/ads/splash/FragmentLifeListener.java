package ads.splash;

public class FragmentLifeListener {
    public FragmentLifeListener(ads.splash.MintegralSplashAd p0) {
    }
}
