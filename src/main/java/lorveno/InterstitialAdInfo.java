package lorveno;

public class InterstitialAdInfo extends ads.loader.InterstitialLoader {
    public Object interstitialAd;
    public Object listener;
    public InterstitialAdInfo(android.app.Activity p0, String p1, ads.loader.InterstitialLoadListener p2) {
    }
    public void setLoadTimeOut(int p0) {
    }
    public Object useCache;
    public void loadAd() {
    }
    public void startLoadData(Integer p0, org.json.JSONArray p1) {
    }
    public void setRefreshAdCache(boolean p0) {
    }
}
