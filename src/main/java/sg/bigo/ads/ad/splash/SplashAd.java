package sg.bigo.ads.ad.splash;

/** SplashAd, written from its callers in the part. */
public class SplashAd {
    public sg.bigo.ads.app.ContextHolder adHolder;
    public sg.bigo.ads.api.core.CoreAdRequest coreRequest;
    public sg.bigo.ads.nativead.AdSource source;
}
