package sg.bigo.ads.api;

/** SplashAd, written from its callers in the part: the splash ad's layout styles. */
public class SplashAd {
    public enum Style {
        HORIZONTAL, VERTICAL_HALFSCREEN, VERTICAL_FULLSCREEN
    }
}
