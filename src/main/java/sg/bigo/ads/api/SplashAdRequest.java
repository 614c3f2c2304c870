package sg.bigo.ads.api;

/** SplashAdRequest, written from its callers in the part. */
public class SplashAdRequest {
    public int appLogo;
    public String appName;
}
