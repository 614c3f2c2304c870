package lorveno;

public class SplashAdInfo {
    public ads.splash.BaseSplashAd splashAd;
    public Object listener;
    public SplashAdInfo(android.app.Activity p0, String p1, android.view.ViewGroup p2, ads.loader.SplashLoadListener p3) {
    }
    public void setLoadTimeOut(int p0) {
    }
    public Object autoShow;
    public void loadAd() {
    }
    public void startLoadData(Integer p0, org.json.JSONArray p1) {
    }
    public void setRefreshAdCache(boolean p0) {
    }
    public SplashAdInfo() {
    }
}
