package sg.bigo.ads.splash.view;

/** SplashClickHandler, written from its callers in the part. */
public class SplashClickHandler {
    public SplashClickHandler() {}
    public SplashClickHandler(sg.bigo.ads.splash.view.SplashVpaidController p0) {}
}
