package ads.splash;

public class FragmentLifeListener implements com.yk.e.object.LifeListener {
    public FragmentLifeListener(ads.splash.MintegralSplashAd p0) {
    }
}
