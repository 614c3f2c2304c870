package ads.splash;

public class AdInteractionListener2 {
    public AdInteractionListener2(ads.splash.PangleSplashAd p0) {
    }
}
