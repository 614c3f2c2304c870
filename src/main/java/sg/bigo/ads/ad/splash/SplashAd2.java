package sg.bigo.ads.ad.splash;

/** SplashAd2, written from its callers in the part. */
public class SplashAd2 {
    public sg.bigo.ads.app.ContextHolder adEnv;
    public sg.bigo.ads.y.AdSource adSource;
    public sg.bigo.ads.adinfo.AdConfig3 config;
    public sg.bigo.ads.api.core.CoreAdRequest coreRequest;
    public sg.bigo.ads.api.core.CoreAdInfo getCoreInfo() { return adSource == null ? null : adSource.getAdInfo(); }
    public boolean hasEndCard() { return false; }
    public void notifyPaused() {}
    public void notifyPlaying() {}
    public void notifyStarted() {}
    public void performClick(int p0, int p1) {}
    public void showEndCard() {}
}
