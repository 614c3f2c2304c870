package sg.bigo.ads.api;

/** SplashAd, written from its callers in the part. */
public class SplashAd {
    public static Object Style;
    public static class Style {
    }
}
