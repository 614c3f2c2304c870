package sg.bigo.ads.splash.view;

/** ClickHandler, written from its callers in the part. */
public class ClickHandler extends sg.bigo.ads.y.AdSource {
    public ClickHandler() {}
    public ClickHandler(sg.bigo.ads.splash.view.SplashAdController p0) {}
}
