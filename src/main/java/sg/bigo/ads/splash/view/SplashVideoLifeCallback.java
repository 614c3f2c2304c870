package sg.bigo.ads.splash.view;

/** SplashVideoLifeCallback, written from its callers in the part. */
public class SplashVideoLifeCallback {
    public SplashVideoLifeCallback() {}
    public SplashVideoLifeCallback(sg.bigo.ads.splash.view.SplashVpaidController p0) {}
}
